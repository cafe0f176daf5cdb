package com.zallefen.app.data.event

/**
 * The pay web page closed: pending orders are checked again.
 */
class ZallefenEventH5Close
