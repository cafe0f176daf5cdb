package com.zallefen.app.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox

/**
 * The "I agree to the terms" box under the sign-in buttons; unticked until the user ticks it.
 */
class AgreementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CheckBox(context, attrs) {
    fun isAgreed(): Boolean = isChecked
}
