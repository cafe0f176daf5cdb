package com.zallefen.app.data.event

/**
 * The device turned: the old and the new orientation.
 */
class ZallefenEventAppScreenOrientation(val oldDegree: Degree, val newDegree: Degree) {
    enum class Degree(val value: Int) {
        DEGREE_0(0), DEGREE_90(90), DEGREE_180(180), DEGREE_270(270);

        companion object {
            @JvmStatic
            fun get(value: Int): Degree = values().firstOrNull { it.value == value } ?: DEGREE_0
        }
    }
}
