/*
 * Declares an empty class whose type is its only information.
 */
package com.zallefen.app.data.event

class ZallefenEventUserPicsUpdate
