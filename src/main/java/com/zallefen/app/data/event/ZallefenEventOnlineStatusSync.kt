package com.zallefen.app.data.event

// 同步上线状态
class ZallefenEventOnlineStatusSync
