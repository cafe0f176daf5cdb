/*
 * Declares an empty class; instances hold no state and no logic.
 */
package com.zallefen.app.data.event

class ZallefenEventHangupCall
