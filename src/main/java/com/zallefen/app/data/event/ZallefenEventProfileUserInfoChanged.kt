package com.zallefen.app.data.event

/**
 * The own profile changed.
 */
class ZallefenEventProfileUserInfoChanged
