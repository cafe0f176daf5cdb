/*
 * Bundles one GIF message's target ids with its URL and pixel size.
 */
package com.zallefen.app.data

class ChatGifMessage(
    var spaceId: Long,
    var channelId: Long,
    var chatboxId: Long,
    var gifId: Long,
    var gifUrl: String,
    var width: Int,
    var height: Int
)
