package com.zallefen.app.data.event

// 结束掉之前的通知页面
class ZallefenEventFinishNotifyActivity
