package com.zallefen.app.data.event

/**
 * The follow state of a user changed, so chats show the name anew.
 */
class ZallefenEventChatDisplayNameChanged(val follow: Int, val uid: Long)
