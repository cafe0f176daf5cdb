/*
 * Inflates its own layout into this frame and looks up five child views once, in init. setData
 * fills the images and texts from one offer and arms the buy button, which opens the pay screen
 * with that offer's option. setCloseEvent hands the close control to the caller, and release
 * clears the buy listener.
 */
package com.zallefen.app.ui.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zallefen.app.R
import com.zallefen.app.data.FirstChargeActivityVO
import com.zallefen.app.ui.pay.ZallefenPayHandlerActivity
import image.loader.ImageUtils

/**
 * First-charge offer shown in the first-charge panel: the offer's video cover and text image, and
 * its charge option, which opens the pay screen.
 */
class FirstChargeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val closeView: View
    private val coverImage: ImageView
    private val textImage: ImageView
    private val nameText: TextView
    private val buyButton: TextView

    init {
        // attachToRoot true puts the layout's views inside this frame, so the findViewById calls
        // below can find them and must come after this inflate.
        LayoutInflater.from(context).inflate(R.layout.zallefen_layout_view_first_charge, this, true)
        closeView = findViewById(R.id.first_charge_close)
        coverImage = findViewById(R.id.first_charge_cover)
        textImage = findViewById(R.id.first_charge_text_img)
        nameText = findViewById(R.id.first_charge_name)
        buyButton = findViewById(R.id.first_charge_buy)
    }

    fun setCloseEvent(listener: OnClickListener) {
        closeView.setOnClickListener(listener)
    }

    /**
     * Each call replaces the buy listener, so the button buys the option of the most recent offer.
     * A null option leaves the name and price blank and makes the click do nothing.
     */
    fun setData(info: FirstChargeActivityVO) {
        ImageUtils.displayImage(info.video_info?.cover_url, coverImage)
        ImageUtils.displayImage(info.text_img_info?.img_url, textImage)
        val option = info.option
        nameText.text = option?.name
        buyButton.text = option?.convertPrice
        buyButton.setOnClickListener {
            option?.let { ZallefenPayHandlerActivity.start(context, it) }
        }
    }

    /**
     * Clears only the buy listener, and the close listener set through setCloseEvent stays in
     * place.
     */
    fun release() {
        buyButton.setOnClickListener(null)
    }
}
