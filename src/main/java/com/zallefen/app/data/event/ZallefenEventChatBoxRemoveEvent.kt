package com.zallefen.app.data.event

import com.zallefen.app.data.ChatBox

// chatbox 被删除了
class ZallefenEventChatBoxRemoveEvent(var chatBox: ChatBox)
