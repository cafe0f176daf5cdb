package com.zallefen.app.data.event

/**
 * The config named a newer app version (see AppPreferences.saveAppUpdateNeeded).
 */
class ZallefenEventAppUpdate
