package com.zallefen.app.data.event

/**
 * A chat message needs VIP (the free ones are used up).
 */
class ZallefenEventNeedVip
