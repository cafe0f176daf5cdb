package com.zallefen.app.data.event

/**
 * The own user followed or unfollowed someone.
 */
class ZallefenEventProfileFollowedChanged
