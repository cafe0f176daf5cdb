/*
 * Shows a VIP purchase screen made of a horizontal package list, a separate vipLifetimeGroup for
 * one package, an auto-scrolling ViewPager with dot indicators, and an agreement line whose
 * colours depend on the device language. onCreate calls initViews, which loads pay options from
 * the static ZallefenActivity.payOptions cache or from mainApi. Entries before the first one whose
 * value is 999999f fill CoinChargeAdapter, and that entry is bound to vipLifetimeGroup.
 * selectedIndex decides which of the two the confirm button buys, and every purchase is started
 * through ZallefenPayHandlerActivity. The scroll timer and any open VipBuyConfirmDialog are
 * released in onDestroy.
 */
package com.zallefen.app.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.databinding.GetVipActivityBinding
import api.ResponseObserver
import com.android.billingclient.api.SkuDetails
import com.zallefen.app.ChatNavigator
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.DefaultKeys
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.AllPayOptions
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.ui.home.view.VipBuyConfirmDialog
import com.zallefen.app.ui.pay.ZallefenPayHandlerActivity
import com.zallefen.app.ui.pay.PayManager
import com.zallefen.app.ui.profile.adapter.CoinChargeAdapter
import com.zallefen.app.ui.profile.adapter.GetVipAdapter
import com.zallefen.http.rsp.CommonRsp
import com.lzf.easyfloat.utils.DisplayUtils
import io.reactivex.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import statusbar.StatusBarHelper
import io.reactivex.schedulers.Schedulers
import observers.TimerObserver

class ZallefenGetVipActivity : ZallefenActivity() {
    private lateinit var viewBinding: GetVipActivityBinding
    private lateinit var adapter: CoinChargeAdapter
    /**
     * A value of -1 means the vipLifetimeGroup package (pendingCharge) is chosen; any other value
     * means the adapter's own selection is used. It starts at 0, so the adapter path applies until
     * onDefaultSelectClick runs.
     */
    private var selectedIndex: Int = 0
    /**
     * Set only by bindChargeData, and stays null when no pay option has value 999999f.
     */
    private var pendingCharge: CoinChargeData? = null // 待选择的VIP套餐
    /**
     * Holds the auto-scroll subscription so startAutoScroll can replace it and onDestroy can
     * dispose it.
     */
    private var timer: TimerObserver<Long?>? = null
    /**
     * Tracks the single open dialog so that a new one, or onDestroy, can cancel it first.
     */
    private var confirmDialog: VipBuyConfirmDialog? = null

    protected override 
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = GetVipActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initViews()
    }

    private fun initViews() {
        StatusBarHelper.setupStatusBar(this, viewBinding.toolbar)

        setStatusBarMode()
        // The terms layout is pushed up by the navigation bar height so it is not hidden behind
        // on-screen keys. The margin is added to, not assigned, so running this twice would add
        // the height twice.
        if (DisplayUtils.hasNavigationBar(this@ZallefenGetVipActivity)) {
            // 如果有虚拟按键
            val virtualKeyHeight =
                DisplayUtils.getNavigationBarHeight(this@ZallefenGetVipActivity)
            val params = viewBinding.termsLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin += virtualKeyHeight
        }


        viewBinding.back.setOnClickListener { v: View? ->
            this@ZallefenGetVipActivity.onBackPressed()
        }
        
        adapter = CoinChargeAdapter(this, 100)
        viewBinding.vipLayout.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.vipLayout.adapter = adapter
        
        // Called for each bound item; only CoinChargeData items update selectedIndex, and this
        // also clears the selected state of vipLifetimeGroup.
        adapter.setBindCallback { index: Int, item: Any ->
            if (item is CoinChargeData) {
                // 选中VIP套餐时，取消默认选择
                selectItem(index, item)
            }
        }
        
        // 加载VIP套餐数据
        loadPayOptions { options: AllPayOptions ->
            val vip = options.vip
            if (vip != null) {
                // takeWhile stops at the first matching entry, so values [a, b, 999999, c] put
                // only a and b in the list, and c is not shown anywhere.
                adapter.submitItems(vip.takeWhile { it.value != 999999f })

                // Only the first entry with this value is bound; break stops the loop before any
                // later duplicates.
                for (vipItem in vip) {
                    if (vipItem.value == 999999f) {
                        bindChargeData(vipItem)
                        break
                    }
                }
            }
        }
        
        // 设置ViewPager
        setupViewPager()
        
        // 设置协议文本
        val agermentText = getString(R.string.zallefen_string_vip_agerment)
        val spannableString = SpannableStringBuilder(agermentText)
        val sizeSpan = AbsoluteSizeSpan(36)
        val whiteSpan = ForegroundColorSpan(Color.parseColor("#999999"))
        val blueSpan = ForegroundColorSpan(Color.parseColor("#5A5ADA"))

        val language = Locale.getDefault().language

        // Default offsets: characters 0 to 26 are grey and 27 to the end are blue. The branches
        // below replace them for languages whose translated text has a different layout. All
        // offsets index into agermentText.
        var spanBlueStart = 27
        var spanBlueEnd = agermentText.length

        var spanWhiteStart = 0
        var spanWhiteEnd = 26
        when (language) {
            "ar" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 33

                spanBlueStart = 34
                spanBlueEnd = agermentText.length
            }

            "es" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 22

                spanBlueStart = 23
                spanBlueEnd = agermentText.length
            }

            "hi" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 8

                spanBlueStart = 9
                spanBlueEnd = 24
            }

            "in" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 34

                spanBlueStart = 35
                spanBlueEnd = agermentText.length
            }

            "pt" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 31

                spanBlueStart = 32
                spanBlueEnd = agermentText.length
            }

            "ru" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 25

                spanBlueStart = 26
                spanBlueEnd = agermentText.length
            }

            "th" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 26

                spanBlueStart = 27
                spanBlueEnd = agermentText.length
            }

            "tr" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 11

                spanBlueStart = 12
                spanBlueEnd = 39
            }

            "ur" -> {
                spanWhiteStart = 0
                // Start and end are both 0, so the grey span covers nothing and only 18 to 32 is
                // blue.
                spanWhiteEnd = 0

                spanBlueStart = 18
                spanBlueEnd = 32
            }

            "vi" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 28

                spanBlueStart = 29
                spanBlueEnd = agermentText.length
            }

            "fil" -> {
                spanWhiteStart = 0
                spanWhiteEnd = 0

                spanBlueStart = 46
                spanBlueEnd = agermentText.length
            }
        }

        // AbsoluteSizeSpan(36) is in pixels, so the text has the same pixel size on every screen
        // density.
        spannableString.setSpan(
            sizeSpan,
            0,
            agermentText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            whiteSpan,
            spanWhiteStart,
            spanWhiteEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            blueSpan,
            spanBlueStart,
            spanBlueEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is set with a transparent highlight, so taps on the text show no
        // selection colour.
        viewBinding.agreement.setMovementMethod(LinkMovementMethod.getInstance())
        viewBinding.agreement.setText(spannableString)
        viewBinding.agreement.setHighlightColor(Color.TRANSPARENT)

        // A tap anywhere on the agreement view opens privacyURL, whichever span was tapped.
        viewBinding.agreement.setOnClickListener { v: View? ->
            ChatNavigator.openUrl(
                this@ZallefenGetVipActivity,
                DefaultKeys.get().buildURLs.privacyURL
            )
        }

        viewBinding.confirmBtn.setOnClickListener{
            // The package bought depends on selectedIndex. If the chosen source yields null, for
            // example when no 999999f entry exists, the click does nothing.
            val data: CoinChargeData? = if (selectedIndex == -1) {
                pendingCharge
            } else {
                adapter.getSelectedItem()
            }
            if (data != null) {
                val user = ZallefenApplication.getApp().user2
                // Users who are already VIP see a type 2 dialog before paying. Other users go
                // straight to the payment screen.
                if (user.isVip) {
                    showBuyConfirm(2, data)
                } else {
                    payCharge(data)
                }
            }
        }
    }

    private fun setupViewPager() {
        viewBinding.viewPager.adapter = GetVipAdapter(this)

        // Creates 4 dots to match the pager. The returned listener is null only when
        // setupPageIndicator rejects its arguments.
        val pageListener = setupPageIndicator(
            viewBinding.indicatorContainer,
            viewBinding.viewPager,
            4
        )
        pageListener?.let { viewBinding.viewPager.addOnPageChangeListener(it) }
        
        // 自动轮播
        startAutoScroll()
    }
    

    private fun startAutoScroll() {
        timer?.dispose()
        timer = null
        // Emits every 2500 ms on the main thread and advances the pager by one page per tick. Any
        // earlier timer is disposed first so two timers never run at once.
        timer = Observable.interval(2500, 2500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : TimerObserver<Long?>() {
                override fun onNext(aLong: Long) {
                    val currentItem = viewBinding.viewPager.currentItem
                    viewBinding.viewPager.setCurrentItem(currentItem + 1)
                }

                override fun onComplete() {}

                override fun onError(t: Throwable) {}
            })
    }
    
    /**
     * A cached options object is used only when its vip list is present. Otherwise the list is
     * fetched and cached in the static field for later screens.
     */
    private fun loadPayOptions(callback: (AllPayOptions) -> Unit) {
        val options: AllPayOptions? = ZallefenActivity.payOptions
        if (options?.vip != null) {
            callback.invoke(options)
        } else {
            addDisposable(
                ZallefenApplication.getInstance().mainApi.getAllPayOptions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : ResponseObserver<CommonRsp<AllPayOptions>>() {
                        override fun onSuccess(data: CommonRsp<AllPayOptions>) {
                            // The callback runs only when the code is 0 and data is non-null. For
                            // any other response the package list and vipLifetimeGroup stay empty.
                            if (data.code == 0) {
                                val payOptions = data.data
                                if (payOptions != null) {
                                    ZallefenActivity.payOptions = payOptions
                                    callback.invoke(payOptions)
                                }
                            }
                        }
                    })
            )
        }
    }
    
    /**
     * The charge argument is not stored. The confirm button reads the item back from the adapter
     * at click time.
     */
    private fun selectItem(index: Int, charge: CoinChargeData) {
        selectedIndex = index
        viewBinding.vipLifetimeGroup.setSelected(selectedIndex == -1)
    }

    /**
     * Switches the choice to pendingCharge by setting -1 and clearing the adapter's selection, so
     * only one of the two choices appears selected.
     */
    private fun onDefaultSelectClick(view: View?) {
        selectedIndex = -1
        adapter.clearSelection()
        viewBinding.vipLifetimeGroup.setSelected(selectedIndex == -1)
    }

    private fun payCharge(data: CoinChargeData) {
        ZallefenPayHandlerActivity.start(
            this@ZallefenGetVipActivity,
            data,
            8
        )
    }

    /**
     * The converted price is shown at once. When a Google product id exists, querySkuDetails
     * replaces it with the store price, falling back to the converted price if the query returns
     * null.
     */
    private fun bindChargeData(data: CoinChargeData) {
        viewBinding.vipLifetimeGroup.setVisibility(View.VISIBLE)
        viewBinding.lifetimePrice.setText(data.getConvertPrice())
        pendingCharge = data
        viewBinding.vipLifetimeGroup.setOnClickListener { v: View? ->
            this@ZallefenGetVipActivity.onDefaultSelectClick(
                v
            )
        }
        // The extra-tips row is hidden when the tips text is null or empty.
        if (TextUtils.isEmpty(data.getTips())) {
            viewBinding.extraLay.setVisibility(View.GONE)
        } else {
            viewBinding.extraLay.setVisibility(View.VISIBLE)
            viewBinding.giveExtra.setText(data.getTips())
        }
        if (!TextUtils.isEmpty(data.getGoogle_prod_id())) {
            PayManager.querySkuDetails(data.getGoogle_prod_id()) { detail: SkuDetails? ->
                if (detail == null) {
                    viewBinding.lifetimePrice.setText(data.getConvertPrice())
                } else {
                    viewBinding.lifetimePrice.setText(detail.price)
                }
            }
        } else {
            viewBinding.lifetimePrice.setText(data.getConvertPrice())
        }
    }
    
    /**
     * 设置页面指示器
     */
    private fun setupPageIndicator(
        container: LinearLayout?,
        viewPager: ViewPager?,
        count: Int
    ): GetVipAdapter.PageListener? {
        // Returns null without adding any views when the container or pager is missing or count is
        // below 1.
        if (container == null || viewPager == null || count < 1) {
            return null
        }

        val size = dpToPx(8f)
        val params = LinearLayout.LayoutParams(size, size)
        // All dots share one 8dp by 8dp params object with an 8dp right margin. Only the first dot
        // starts with the selected drawable.
        params.rightMargin = dpToPx(8f)

        for (i in 0..<count) {
            val dot = ImageView(container.getContext())
            dot.setLayoutParams(params)
            dot.setBackgroundResource(
                if (i == 0) R.drawable.zallefen_drawable_vip_dot_white_seleted else R.drawable.zallefen_drawable_vip_dot_normal
            )
            container.addView(dot)
        }

        // The listener keeps the container so it can restyle the dots when the page changes.
        return GetVipAdapter.PageListener(container)
    }
    
    /**
     * 显示购买确认对话框
     */
    private fun showBuyConfirm(type: Int, chargeData: CoinChargeData?) {
        // Any existing dialog is cancelled first, so confirmDialog always refers to the one being
        // shown.
        if (confirmDialog != null) {
            confirmDialog!!.cancel()
            confirmDialog = null
        }

        val dialog = VipBuyConfirmDialog(this)
        confirmDialog = dialog
        dialog.setBuyClickListener { v: View? ->
            this@ZallefenGetVipActivity.onConfirmClick(
                type,
                dialog,
                chargeData,
                v
            )
        }
        dialog.setCancelClickListener { v: View? ->
            this@ZallefenGetVipActivity.onCancelClick(
                type,
                dialog,
                v
            )
        }
        dialog.show()
    }

    private fun onConfirmClick(
        type: Int,
        dialog: VipBuyConfirmDialog,
        chargeData: CoinChargeData?,
        v: View?
    ) {
        // Type 2, from the confirm button, pays and then dismisses. Type 1, from the back key,
        // only dismisses and the user stays on this screen.
        when (type) {
            1 -> dialog.dismiss()
            2 -> {
                if (chargeData != null) {
                    payCharge(chargeData)
                }
                dialog.dismiss()
            }
        }
    }

    private fun onCancelClick(type: Int, dialog: VipBuyConfirmDialog, view: View?) {
        // Type 1 cancel dismisses the dialog and then closes the activity, which is the only way a
        // non-VIP user leaves through back. Type 2 cancel only dismisses.
        when (type) {
            1 -> {
                dialog.dismiss()
                finish()
            }

            2 -> dialog.dismiss()
        }
    }

    /**
     * Non-VIP users are intercepted with a type 1 dialog instead of leaving. VIP users get normal
     * back behaviour.
     */
    override fun onBackPressed() {
        if (!ZallefenApplication.getApp().user2.isVip) {
            showBuyConfirm(1, null)
        } else {
            super.onBackPressed()
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Cancels the dialog and disposes the timer so neither outlives the activity and tries to
        // use viewBinding after destroy.
        if (confirmDialog != null) {
            confirmDialog!!.cancel()
            confirmDialog = null
        }
        if (timer != null) {
            timer!!.dispose()
            timer = null
        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context is ignored. No intent flags are added, so the caller's context
            // decides which task the screen opens in.
            if (context == null) return
            val intent = Intent(context, ZallefenGetVipActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
