/*
 * Fills a bound layout once, at construction, with formatted coin and remaining-ad texts.
 * setOnConfirmClickListener only runs the given lambda and does not dismiss the dialog.
 */
package dialog

import android.content.Context
import android.view.LayoutInflater
import app.databinding.GoldAwardDialogBinding
import com.zallefen.app.R
import com.zallefen.base.dlg.FcCommonDlg

/**
 * Tells the user the coins a watched ad earned and how many ads are left today.
 */
class VideoRewardDialog(context: Context, coins: Int, remain: Int) : FcCommonDlg(context) {
    /**
     * A property initialiser, so the binding exists before init uses it.
     */
    private val binding = GoldAwardDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.description.text = context.getString(R.string.zallefen_string_plus_coins, coins)
        binding.title.text = context.getString(R.string.zallefen_string_video_reward_remain, remain)
        binding.takeItView.text = context.getString(R.string.zallefen_string_ok)
    }

    fun setOnConfirmClickListener(listener: () -> Unit) {
        binding.takeItView.setOnClickListener { listener() }
    }
}
