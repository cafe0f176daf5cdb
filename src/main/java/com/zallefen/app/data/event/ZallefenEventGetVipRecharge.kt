package com.zallefen.app.data.event

/**
 * A VIP purchase went through.
 */
class ZallefenEventGetVipRecharge
