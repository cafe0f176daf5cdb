/*
 * Declares an empty class; only its type distinguishes it from the others.
 */
package com.zallefen.app.data.event

class ZallefenEventFinishCall
