/*
 * Holds a nullable CommonRsp of CommonLoginData; it can be reassigned and has no logic.
 */
package com.zallefen.app.data.event

import com.zallefen.http.model.CommonLoginData
import com.zallefen.http.rsp.CommonRsp

class ZallefenEventUserLoginSync(var resp: CommonRsp<CommonLoginData>?)
