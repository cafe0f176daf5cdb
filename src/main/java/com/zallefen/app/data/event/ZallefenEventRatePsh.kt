/*
 * Declares an empty class; instances differ only by type, never by content.
 */
package com.zallefen.app.data.event

class ZallefenEventRatePsh
