/*
 * Holds a nullable AdsData value that can be reassigned; the class has no other behavior.
 */
package com.zallefen.app.data.event

import com.zallefen.app.data.AdsData

class ZallefenEventAdsChanged(var data: AdsData?)
