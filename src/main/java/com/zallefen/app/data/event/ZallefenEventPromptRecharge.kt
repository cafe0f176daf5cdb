/*
 * Carries one read-only Int, fromType, set once when the object is created.
 */
package com.zallefen.app.data.event

class ZallefenEventPromptRecharge(val fromType: Int)
