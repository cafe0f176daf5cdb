/*
 * Declares an empty class with nothing but its type to carry.
 */
package com.zallefen.app.data.event

class ZallefenEventPayOptionsCacheUpdate
