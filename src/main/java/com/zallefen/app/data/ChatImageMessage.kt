/*
 * Carries an image message's local file paths and its target, either a chatbox id or a space and
 * channel pair; each constructor leaves the other ids at 0.
 */
package com.zallefen.app.data

class ChatImageMessage {
    var spaceId: Long = 0
    var channelId: Long = 0
    var imgPaths: ArrayList<String> = ArrayList()
    var chatboxId: Long = 0

    constructor(
        chatboxId: Long,
        imgPaths: ArrayList<String>
    ) {
        this.chatboxId = chatboxId
        this.imgPaths = imgPaths
    }

    constructor(imgPaths: ArrayList<String>) {
        this.imgPaths = imgPaths
    }

    constructor(spaceId: Long, channelId: Long, imgPaths: ArrayList<String>) {
        this.spaceId = spaceId
        this.channelId = channelId
        this.imgPaths = imgPaths
    }
}
