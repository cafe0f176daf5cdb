package com.zallefen.app.data.event

/**
 * 抽红包活动已更改
 */
class ZallefenEventLotteryActivityChange
