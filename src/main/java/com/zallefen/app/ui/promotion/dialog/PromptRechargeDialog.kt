/*
 * Shows a dialog of recharge options over a host Activity; touching outside it does not close it.
 * A tap on a row logs an event and starts ZallefenPayHandlerActivity with the chosen
 * CoinChargeData and the source value. While shown, the dialog is registered on the app event bus.
 * A pay options cache update then swaps in the popup list from ZallefenActivity.payOptions, and
 * the dismiss listener unregisters the dialog. Dismissing also finishes or notifies the host,
 * depending on its type. The nested adapter picks one of two row layouts from group_id and fills
 * prices the same way in both.
 */
package com.zallefen.app.ui.promotion.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RechargeDialogBinding
import app.databinding.PromptRechargeGroupItemBinding
import app.databinding.PromptRechargeItemBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.CoinChargeData
import com.zallefen.app.data.event.ZallefenEventPayOptionsCacheUpdate
import com.zallefen.app.ui.call.ZallefenPhoneCallActivity
import com.zallefen.app.ui.pay.ZallefenPayHandlerActivity
import com.zallefen.app.ui.pay.PayManager
import com.zallefen.app.ui.promotion.ZallefenPromptRechargeActivity
import com.zallefen.base.dlg.FcCommonDlg
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recycler.BaseItemAdapter
import recycler.BaseItemViewHolder

class PromptRechargeDialog : FcCommonDlg {

    /**
     * Host used to launch payment and to be finished or notified on dismiss; its concrete type
     * decides what dismiss does.
     */
    private val activity: Activity
    private lateinit var binding: RechargeDialogBinding
    /**
     * The initial rows are handed to the adapter once; event updates replace adapter.dataList
     * instead of this field.
     */
    private val coinChargeList: List<CoinChargeData>

    /**
     * Passed unchanged to ZallefenPayHandlerActivity on each item tap.
     */
    private val source: Int
    lateinit var adapter: PromptRechargeAdapter

    constructor(
        activity: Activity,
        list: List<CoinChargeData>,
        source: Int,
    ) : super(activity) {
        this.activity = activity
        this.coinChargeList = list
        this.source = source

        // Views and the adapter are built here in the constructor, so the adapter already exists
        // when show registers for the events that update it.
        initViews()

        setCanceledOnTouchOutside(false)
    }

    private fun initViews() {
        binding = RechargeDialogBinding.inflate(
            LayoutInflater.from(
                context
            )
        )

        setContentView(binding.getRoot())

        binding.closeButton.setOnClickListener { view: View? -> this.onCloseClick(view) }

        val linearLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL, false
            )
        binding.rechargeList.setLayoutManager(linearLayoutManager)

        // The adapter starts with the same list reference as coinChargeList and keeps it until an
        // event replaces it.
        adapter = PromptRechargeAdapter(activity, coinChargeList)
        adapter.setItemClickListener(BaseItemViewHolder.OnItemClickListener { position: Int, item: Any? ->
            this.onItemClick(position, item)
        })

        binding.rechargeList.setAdapter(adapter)

        // Undoes the event bus registration made in show, so a dismissed dialog no longer receives
        // pay option updates.
        setOnDismissListener { dialog: DialogInterface? -> this.onDismissed(dialog) }
    }

    /**
     * item comes from a row holder, and both holder types pass their CoinChargeData, which is what
     * the cast here relies on.
     */
    private fun onItemClick(position: Int, item: Any?) {
        ZallefenApplication.getInstance().trackEvent("click_on_first_recharge_item", 1)

        // Handle payment
        ZallefenPayHandlerActivity.start(this.activity, item as CoinChargeData, source)
    }


    /**
     * The dialog is dismissed first, then the host reacts. An ZallefenPromptRechargeActivity host is
     * finished along with it. An ZallefenPhoneCallActivity host is told through
     * onRechargeDialogDismissed.
     */
    override fun dismiss() {
        super.dismiss()
        if (this.activity is ZallefenPromptRechargeActivity) {
            this.activity.finish()
        } else if (this.activity is ZallefenPhoneCallActivity) {
            (activity as ZallefenPhoneCallActivity).onRechargeDialogDismissed()
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed here directly. Only the popup
     * list is used. If payOptions or its popup list is null, the rows stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZallefenEventPayOptionsCacheUpdate) {
        val allPayOptions = ZallefenActivity.payOptions
        if (allPayOptions != null) {
            val promptRechargeList = allPayOptions.popup
            if (promptRechargeList != null) {
                adapter.dataList = promptRechargeList
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun show() {
        // Registration happens on every show and is paired with the unregister in the dismiss
        // listener, so a dialog shown again registers again.
        ZallefenApplication.getEventBus().register(this)
        super.show()
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onDismissed(dialog: DialogInterface?) {
        ZallefenApplication.getEventBus().unregister(this)
    }

    // No-op.
    fun updateCountdown(millis: Long) {}

    companion object {
        /**
         * Declared in the companion, so it holds no reference to a dialog; its rows reach the
         * dialog only through the item click listener.
         */
        class PromptRechargeAdapter(
            private val context: Context,
            var dataList: List<CoinChargeData>,
        ) : BaseItemAdapter() {
            companion object {
                private const val VIEW_TYPE_PLAIN = 0
                private const val VIEW_TYPE_GROUP = 1
            }

            override fun getItemCount(): Int {
                return dataList.size
            }

            override fun getItemViewType(position: Int): Int {
                // A group_id equal to "1" selects the group layout. Any other value, including
                // null, gives the plain layout.
                if (TextUtils.equals(dataList[position].group_id, "1")) {
                    return VIEW_TYPE_GROUP
                } else {
                    return VIEW_TYPE_PLAIN
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): BaseItemViewHolder {
                if (viewType == VIEW_TYPE_GROUP) {
                    val binding = PromptRechargeGroupItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent, false
                    )
                    return GroupItemViewHolder(binding)
                } else {
                    val binding = PromptRechargeItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent, false
                    )
                    return PlainItemViewHolder(binding)
                }
            }

            override fun onBindViewHolder(holder: BaseItemViewHolder, i: Int) {
                super.onBindViewHolder(holder, i)
                holder.bind(i)
            }

            inner class PlainItemViewHolder(
                private val binding: PromptRechargeItemBinding,
            ) :
                BaseItemViewHolder(binding.getRoot()), View.OnClickListener {
                lateinit var itemData: CoinChargeData
                private var position = 0


                override fun bind(position: Int) {
                    this.position = position
                    this.itemData = dataList[position]
                    // The tips label is hidden when tips is null or empty and shown with its text
                    // otherwise.
                    if (TextUtils.isEmpty(itemData.tips)) {
                        binding.tips.visibility = View.GONE
                    } else {
                        binding.tips.visibility = View.VISIBLE
                        binding.tips.text = itemData.tips
                    }

                    binding.name.text = itemData.name

                    // With a product id, the price is filled in when the lookup calls back, with
                    // convertPrice used if no details come back. Without a product id,
                    // convertPrice is shown at once.
                    if (!TextUtils.isEmpty(itemData.google_prod_id)) {
                        PayManager.querySkuDetails(itemData.google_prod_id) { skuDetails ->
                            "PromptRechargeAdapter Adapter  --- ${skuDetails}"
                            if (skuDetails == null) {
                                binding.price.text = itemData.convertPrice
                            } else {
                                binding.price.text = skuDetails.price
                            }
                        }
                    } else {
                        binding.price.text = itemData.convertPrice
                    }


                    // The listener is attached on each bind. It is always this holder, so setting
                    // it again just replaces the same listener.
                    this.setRootClickListener(this)
                }

                /**
                 * Passes on the position and item stored by the last bind.
                 */
                override fun onClick(v: View?) {
                    if (this.listener != null) {
                        listener!!.onItemClick(this.position, this.itemData)
                    }
                }
            }

            inner class GroupItemViewHolder(
                private val binding: PromptRechargeGroupItemBinding,
            ) :
                BaseItemViewHolder(binding.getRoot()), View.OnClickListener {
                lateinit var itemData: CoinChargeData
                private var position = 0

                /**
                 * Group rows show only name and price; tips are not displayed in this layout.
                 */
                override fun bind(position: Int) {
                    this.position = position
                    this.itemData = dataList[position]


                    // Same price rule as plain rows: lookup result when it arrives, convertPrice
                    // when there are no details or no product id.
                    if (!TextUtils.isEmpty(itemData.google_prod_id)) {
                        PayManager.querySkuDetails(itemData.google_prod_id) { skuDetails ->
                            "PromptRechargeAdapter Adapter thread:${Thread.currentThread().name} --- ${skuDetails}"
                            if (skuDetails == null) {
                                binding.price.text = itemData.convertPrice
                            } else {
                                binding.price.text = skuDetails.price
                            }
                        }
                    } else {
                        binding.price.text = itemData.convertPrice
                    }
                    binding.name.text = itemData.name
                    this.setRootClickListener(this)
                }

                /**
                 * Reports the same position and item pair as plain rows, so the dialog's
                 * onItemClick handles both layouts alike.
                 */
                override fun onClick(v: View?) {
                    if (this.listener != null) {
                        listener!!.onItemClick(this.position, this.itemData)
                    }
                }
            }
        }
    }
}
