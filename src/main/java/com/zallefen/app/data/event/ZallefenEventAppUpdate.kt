package com.zallefen.app.data.event

/**
 * The config load stored the app update it names (see AppPreferences.saveAppUpdateNeeded).
 */
class ZallefenEventAppUpdate
