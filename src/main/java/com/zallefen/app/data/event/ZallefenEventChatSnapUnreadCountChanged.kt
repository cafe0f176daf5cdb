package com.zallefen.app.data.event

/**
 * The unread count of the chats or notices changed.
 */
class ZallefenEventChatSnapUnreadCountChanged
