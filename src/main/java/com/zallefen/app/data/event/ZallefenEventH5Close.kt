package com.zallefen.app.data.event

/**
 * The pay web page closed (code 1): pending orders and balances are checked again.
 */
class ZallefenEventH5Close(val code: Int = 1)
