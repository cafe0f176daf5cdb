/*
 * Carries a video message's local file path and its target, which is a chatbox id, a space and
 * channel pair, or nothing. Any id a constructor does not set stays at 0.
 */
package com.zallefen.app.data

class ChatVideoMessage {
    var spaceId: Long = 0
    var channelId: Long = 0
    var videoPath: String
    var chatboxId: Long = 0

    constructor(
        chatboxId: Long,
        videoPath: String
    ) {
        this.chatboxId = chatboxId
        this.videoPath = videoPath
    }

    constructor(spaceId: Long, channelId: Long, videoPath: String) {
        this.spaceId = spaceId
        this.channelId = channelId
        this.videoPath = videoPath
    }
    
    constructor(videoPath: String) {
        this.videoPath = videoPath
    }
}
