package com.zallefen.app.data.event

/**
 * The server refused the session: the user must sign in again.
 */
class ZallefenEventAppOverdueSession
