/*
 * One prize slot of the lottery grid. The server sends the real prizes; the grid adds local slots
 * (the start button, empty cells) built with a local type.
 */
package com.zallefen.app.data

class LotteryPrizeItem(
    var id: Long = 0,
    var rank: Int = 0,
    var type: Int = 0,
    var title: String? = null,
    var img_url: String? = null,
    var desc: String? = null,
    var quantity: Int = 0
) {
    companion object {
        const val TYPE_PRIZE_FREE_CALL = 3
        const val TYPE_LOCAL_START = -1
        const val TYPE_LOCAL_EMPTY = -2
    }
}
