package com.zallefen.app.data

/** A JSON chat message (type 6): its category and its content. */
class ChatJsonMessage(var category: Int, var content: String?)
