/*
 * Declares an empty class; it has no constructor parameters or members.
 */
package com.zallefen.app.data.event

class ZallefenEventPaySuccess
