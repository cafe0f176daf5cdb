/*
 * Wraps a single ChatCall, fixed at construction, with no other state or logic.
 */
package com.zallefen.app.data.event

import com.zallefen.app.data.ChatCall

class ZallefenEventChatCall(val chatCall: ChatCall)
