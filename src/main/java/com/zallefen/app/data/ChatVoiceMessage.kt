/*
 * Carries a voice message's local file path and its target, which is a chatbox id, a space and
 * channel pair, or nothing. No constructor sets duration, snap or voiceId, so they stay at 0 or
 * null until assigned.
 */
package com.zallefen.app.data

class ChatVoiceMessage {
    var spaceId: Long = 0
    var channelId: Long = 0
    var voicePath: String?
    var chatboxId: Long = 0
    var duration: Int = 0
    var snap: Snap? = null
    var voiceId: Long = 0

    constructor(spaceId: Long, channelId: Long, voicePath: String) {
        this.spaceId = spaceId
        this.channelId = channelId
        this.voicePath = voicePath
    }

    constructor(
        chatboxId: Long,
        voicePath: String
    ) {
        this.chatboxId = chatboxId
        this.voicePath = voicePath
    }
    
    constructor(voicePath: String) {
        this.voicePath = voicePath
    }
}
