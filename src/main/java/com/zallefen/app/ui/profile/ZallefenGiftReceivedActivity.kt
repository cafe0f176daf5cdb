/*
 * Shows a three-column grid of the gifts received by the user whose uid comes in the launching
 * intent. The companion start builds that intent, and onCreate reads the uid, sets up the adapter
 * and spacing, then calls loadGifts. loadGifts runs the request on the io scheduler and handles
 * results on the main thread. onSuccess fills the adapter only for code 0 with a "gifts" entry,
 * and onEnd then picks the empty view or the content from what the adapter holds.
 */
package com.zallefen.app.ui.profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityGiftReceivedBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ProfileGift
import com.zallefen.app.ui.profile.adapter.GiftReceivedAdapter
import com.zallefen.http.rsp.CommonRsp
import statusbar.StatusBarHelper
import api.ResponseObserver

class ZallefenGiftReceivedActivity : ZallefenActivity() {
    private lateinit var binding: ActivityGiftReceivedBinding

    /**
     * Stays 0 when the intent has no "uid" extra, and loadGifts sends whatever value is held here.
     */
    private var uid: Long = 0
    
    /**
     * Created in onCreate before loadGifts is called, so both response callbacks can use it.
     */
    lateinit var giftReceivedAdapter: GiftReceivedAdapter

    companion object GiftReceivedLauncher {
        /**
         * A null context makes this a no-op, because the function returns before the intent is
         * built.
         */
        fun start(context: Context?, uid: Long) {
            if (context == null) return
            val intent = Intent(context, ZallefenGiftReceivedActivity::class.java).apply {
                // The key must match the one onCreate reads with getLongExtra.
                putExtra("uid", uid)
            }
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftReceivedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.init(this)
        StatusBarHelper.setTitleBar(this, binding.toolbar)
        
        uid = intent.getLongExtra("uid", 0)
        
        // The adapter has to exist before loadGifts, because onEnd calls isEmpty on it.
        giftReceivedAdapter = GiftReceivedAdapter(this)

        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = giftReceivedAdapter

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                
                // The default offsets are all zero, so each cell gets 8dp above and to its left
                // only, and right and bottom stay at 0.
                outRect.top = dpToPx(8f)
                outRect.left = dpToPx(8f)
            }
        })

        binding.backButton.setOnClickListener { onBackClicked(it) }

        // This runs last so that uid and the adapter are both set before the request starts.
        loadGifts()
    }

    private fun onBackClicked(it: View) {
        onBackPressed()
    }

    private fun loadGifts() {
        // The request is subscribed on io and observed on the main thread, so the callbacks can
        // touch views and the adapter directly.
        addDisposable(ZallefenApplication.getInstance().mainApi.getProfileGifts(uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<Map<String, List<ProfileGift>>>?>() {
                override fun onSuccess(rsp: CommonRsp<Map<String, List<ProfileGift>>>?) {
                    // A null response or a nonzero code leaves the adapter as it was.
                    if (rsp != null && rsp.code == 0) {
                        val gifts = rsp.data["gifts"]
                        
                        gifts?.apply {
                            giftReceivedAdapter.setGifts(gifts)
                        }
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // The adapter's contents decide the view, so an earlier list still counts as
                    // content.
                    if (giftReceivedAdapter.isEmpty()) {
                        showEmptyViewById(
                                R.id.empty_container,
                                R.drawable.zallefen_drawable_ic_empty_common,
                                getString(R.string.zallefen_string_no_data)
                        )
                    } else {
                        showContent()
                    }
                }
            }))
    }
}
