/*
 * Shows the end-of-call screen with the call's duration, cost, and the other user's avatar and
 * nickname, and hosts a RatingsPanel for rating the call. Callers open it through start, which
 * passes duration, cost, rating and user, or through startRatingOnly, which passes only the rating
 * and an onlyRating flag. onCreate reads these extras back under the same key strings, so both
 * sides must keep the keys in step. In rating-only mode the hint is hidden and the panel opens at
 * once.
 */
package com.zallefen.app.ui.call

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ChatCallRating
import com.zallefen.app.data.User
import com.zallefen.app.ui.call.view.RatingsPanel
import com.lzf.easyfloat.utils.DisplayUtils
import app.databinding.RatingsBinding
import image.loader.ImageUtils
import app.util.AppUtils

class ZallefenRatingsActivity : ZallefenActivity() {
    private lateinit var binding: RatingsBinding
    private var onlyRating: Boolean = false
    private lateinit var chatCallRating: ChatCallRating
    private lateinit var user: User

    private lateinit var ratingsPanel: RatingsPanel

    companion object {
        fun start(
            context: Context,
            duration: Int,
            cost: Int,
            chatCallRating: ChatCallRating,
            user: User,
        ) {
            val intent = Intent(context, ZallefenRatingsActivity::class.java)
            intent.putExtra("duration", duration)
            intent.putExtra("cost", cost)
            intent.putExtra("chatCallRating", chatCallRating)
            intent.putExtra("user", user)
            context.startActivity(intent)
        }

        /**
         * Launches without duration, cost or user, so onCreate falls back to 0 for both numbers
         * and a default User; the enter transition is suppressed when the caller is an Activity.
         */
        fun startRatingOnly(context: Context, chatCallRating: ChatCallRating) {
            val intent = Intent(context, ZallefenRatingsActivity::class.java)
            intent.putExtra("chatCallRating", chatCallRating)
            intent.putExtra("onlyRating", true)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * The transition is set just after super.finish, so this screen leaves with the
     * slide-out-bottom animation and the screen beneath gets no enter animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.zallefen_anim_slide_out_bottom)
    }
    /**
     * A visible panel takes the first back press; only a later press reaches the default handling
     * and closes the screen.
     */
    override fun onBackPressed() {
        if (ratingsPanel.isShowing) {
            ratingsPanel.dismiss()
            return
        }
        super.onBackPressed()
    }

    /**
     * Ignores any view other than the one with id close.
     */
    fun onClickClose(view: View) {
        if (view.id == R.id.close) {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RatingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing duration extra becomes 0 seconds before formatting, as happens for rating-only
        // launches.
        binding.durationText.text =
            AppUtils.formatSecondsAsTime(intent.getIntExtra("duration", 0))
        binding.costText.text = intent.getIntExtra("cost", 0).toString()
        // Without a rating extra, onCreate stops here, and the user, the panel and the bottom
        // margin are left unset.
        chatCallRating = intent.getParcelableExtra("chatCallRating") ?: return
        // Rating-only launches carry no user, so a default User is used for the avatar and
        // nickname.
        user = intent.getParcelableExtra("user") ?: User()
        onlyRating = intent.getBooleanExtra("onlyRating", false)
        ImageUtils.displayResizedImage(
            user.avatar_url,
            binding.avatarImage,
            scaleByDensity(120f),
            scaleByDensity(120f)
        )

        binding.nickNameText.text = user.nick_name
        ratingsPanel = RatingsPanel(this)
        ratingsPanel.setData(chatCallRating, onlyRating)
        // The bottom container's margin grows by the navigation bar height so it stays above the
        // bar; for example, a 48px bar on a 16px margin gives 64px.
        if (DisplayUtils.hasNavigationBar(this)) {
            val height = DisplayUtils.getNavigationBarHeight(this)
            (binding.bottomContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += height
        }
        if (onlyRating) {
            binding.hintView.visibility = View.GONE
            // The call goes through the same id check as a tap, so the panel only opens if
            // ratingsView has the id ratings.
            showRatingPanel(binding.ratingsView)
        }
    }


    fun showRatingPanel(view: View) {
        if (view.id == R.id.ratings) {
            ratingsPanel.show()
        }
    }
}
