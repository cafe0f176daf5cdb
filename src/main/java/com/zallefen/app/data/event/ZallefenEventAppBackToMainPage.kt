package com.zallefen.app.data.event

/**
 * Every screen above the main one closes.
 */
class ZallefenEventAppBackToMainPage
