/*
 * Wraps a Class reference of any type, fixed when the object is built.
 */
package com.zallefen.app.data.event

class ZallefenEventRestartAc(val className: Class<*>)
