/*
 * Holds a Gift reference, non-null and reassignable, with no other behavior.
 */
package com.zallefen.app.data.event

import com.zallefen.app.data.Gift

class ZallefenEventSendGift(var gift: Gift)
