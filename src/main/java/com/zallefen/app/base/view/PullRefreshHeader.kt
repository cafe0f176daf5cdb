package com.zallefen.app.base.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * The pull-to-refresh header of the app's refresh layouts.
 */
class PullRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsHeader(context, attrs)
