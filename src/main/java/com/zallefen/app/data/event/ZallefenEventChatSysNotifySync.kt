package com.zallefen.app.data.event

/**
 * 通知会话半部刷新
 */
class ZallefenEventChatSysNotifySync
