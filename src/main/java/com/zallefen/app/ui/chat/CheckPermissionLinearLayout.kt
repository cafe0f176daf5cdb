package com.zallefen.app.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The input bar of a chat screen.
 */
class CheckPermissionLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
