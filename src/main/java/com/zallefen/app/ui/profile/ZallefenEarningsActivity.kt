/*
 * Shows an account balance and a paged earnings list that can be filtered by month and by
 * transaction type. onCreate sets up the collapsing toolbar colours, the list, the refresh layout
 * and the two pickers, then starts loadAccount and loadEarnings. Paging uses lastRecordId as a
 * cursor, with month and transTypeId as filters. A pull-to-refresh or any filter change sets the
 * cursor back to zero, so the next loadEarnings replaces the list instead of appending to it.
 * Requests run on the IO scheduler, deliver on the main thread, and their disposables go to
 * addDisposable.
 */
package com.zallefen.app.ui.profile

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.RspRecordsBillParams
import com.zallefen.app.data.TransType
import com.zallefen.app.data.UserAccount
import com.zallefen.app.data.UserAccountResp
import com.zallefen.app.data.UserAccountTrans
import com.zallefen.app.ui.profile.adapter.EarningsAdapter
import com.zallefen.http.rsp.CommonRsp
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import app.databinding.ActivityZallefenEarningsBinding
import api.ResponseObserver
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import statusbar.StatusBarHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ZallefenEarningsActivity : ZallefenActivity() {

    private lateinit var binding: ActivityZallefenEarningsBinding

    private lateinit var earningsAdapter: EarningsAdapter

    /**
     * Assigned only in a successful loadAccount callback and read only right after that
     * assignment.
     */
    private lateinit var userAccount: UserAccount

    /**
     * Zero means the first page. After each non-empty page it takes the id of the first record
     * returned.
     */
    private var lastRecordId: Long = 0
    /**
     * Holds the month filter as a yyyy-MM string. showMonthPicker parses it back with the same
     * pattern to preselect the picker.
     */
    private var month: String = ""
    /**
     * Zero stands for all types. Any other value is the id of the chosen TransType.
     */
    private var transTypeId: Long = 0

    private var pageSize = 50

    /**
     * Filled from earnings responses that carry trans_types. While it is empty, showTypePicker
     * does nothing.
     */
    private var transTypes: List<TransType> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityZallefenEarningsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarHelper.setupStatusBar(this)
        StatusBarHelper.applyStatusBarPadding(this, binding.toolbar)

        // Recolours the header as the app bar scrolls. When expanded it uses white icons and text
        // with no toolbar background. When collapsed or in between it uses dark text on a white
        // toolbar.
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: State
            ) {
                when(state) {
                    State.EXPANDED -> {
                        binding.ivBack.setColorFilter(
                            Color.WHITE, PorterDuff.Mode.SRC_IN
                        )
                        binding.tvTitle.setTextColor(Color.WHITE)
                        binding.tvSubtitle.setTextColor(Color.WHITE)
                        // Clearing the background lets the expanded header show through behind the
                        // toolbar.
                        binding.toolbar.background = null
                    }
                    State.COLLAPSED -> {
                        binding.ivBack.setColorFilter(
                            Color.BLACK, PorterDuff.Mode.SRC_IN
                        )
                        binding.tvTitle.setTextColor(Color.BLACK)
                        binding.tvSubtitle.setTextColor(Color.parseColor("#5A5ADA"))
                        binding.toolbar.setBackgroundColor(Color.WHITE)
                    }
                    else -> {
                        binding.ivBack.setColorFilter(
                            Color.BLACK, PorterDuff.Mode.SRC_IN
                        )
                        binding.tvTitle.setTextColor(Color.BLACK)
                        binding.tvSubtitle.setTextColor(Color.parseColor("#5A5ADA"))
                        binding.toolbar.setBackgroundColor(Color.WHITE)
                    }
                }
            }
        })

        earningsAdapter = EarningsAdapter(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = earningsAdapter

        binding.recyclerView.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row gets this top gap, including the first, so there is also a gap above
                // the list.
                outRect.top = toPx(17f)
            }
        })

        // Pull-down goes to onRefresh, which resets paging. Load-more goes to onLoadMore, which
        // keeps the cursor.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(::onLoadMore)

        binding.ivBack.setOnClickListener(::onBackClick)
        binding.llMonth.setOnClickListener(::onMonthClick)
        binding.llType.setOnClickListener(::onTypeClick)

        // Sets the default filter to the current month in the yyyy-MM pattern that the other
        // methods also use.
        month = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        binding.tvMonth.text = month

        // The two requests run independently, and neither waits for the other.
        loadAccount()
        loadEarnings()
    }

    private fun loadAccount() {
        val disposable = ZallefenApplication.getInstance().mainApi
            .getWalletAccount(3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<UserAccountResp>>() {
                override fun onSuccess(rsp: CommonRsp<UserAccountResp>?) {
                    // A null response, a nonzero code or missing data leaves the balance text as
                    // it is, and no error is shown.
                    if (rsp == null) return
                    if (rsp.code != 0) return
                    if (rsp.data == null) return

                    userAccount = rsp.data.account

                    binding.tvBalance.text = userAccount.formatAmount
                }
            })
        addDisposable(disposable)
    }

    private fun loadEarnings() {
        // A zero cursor at request time means this request loads the first page
        val currentRecordId = lastRecordId
        val currentMonth = month
        val currentTypeId = transTypeId

        val disposable = ZallefenApplication.getInstance().mainApi
            .getRevenueBills(
                3,
                transTypeId,
                month,
                lastRecordId,
                pageSize
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>?) {
                    if (rsp == null) return
                    if (rsp.code != 0) return
                    // A page asked for other filters, or for a cursor that a refresh has reset, is
                    // dropped.
                    if (lastRecordId != currentRecordId || month != currentMonth || transTypeId != currentTypeId) return

                    // The cursor captured at request time chooses between replacing and appending.
                    // After a refresh it is 0, so setTransactions replaces the list. On a later
                    // load-more it holds the previous page's last id, so addTransactions appends.
                    if (currentRecordId == 0L) {
                        earningsAdapter.setTransactions(rsp.data.records)
                    } else {
                        earningsAdapter.addTransactions(rsp.data.records)
                    }

                    // Cursor for the next page
                    if (rsp.data.records.size > 0) {
                        // An empty page leaves the cursor unchanged, so the next load-more sends
                        // the same cursor again.
                        lastRecordId = rsp.data.records.last().id
                    }

                    // A page without trans_types keeps the earlier list, so the type picker still
                    // has its options.
                    if (rsp.data.trans_types != null) {
                        transTypes = rsp.data.trans_types
                    }
                }

                override fun onEnd() {
                    super.onEnd()

                    // Uses the cursor captured before the request to tell a first-page load from a
                    // load-more. The shared lastRecordId may already have changed by the time this
                    // runs.
                    if (currentRecordId == 0L) {
                        binding.refreshLayout.finishRefresh()
                        // An empty first page turns off load-more and shows the shared empty
                        // placeholder. A non-empty first page turns load-more back on and removes
                        // the placeholder.
                        if (earningsAdapter.isEmpty()) {
                            binding.refreshLayout.setEnableLoadMore(false)
                            showEmptyViewById(R.id.empty_container,
                                R.drawable.zallefen_drawable_ic_empty_common,
                                getString(R.string.zallefen_string_no_data)
                            )
                        } else {
                            binding.refreshLayout.setEnableLoadMore(true)
                            removeEmptyView()
                        }
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            })
        addDisposable(disposable)
    }

    private fun onRefresh(it: RefreshLayout) {
        // Resetting the cursor before reloading makes the response replace the list. The balance
        // is reloaded along with it.
        lastRecordId = 0
        loadAccount()
        loadEarnings()
    }

    private fun onLoadMore(it: RefreshLayout) {
        // Keeps the current cursor, so the response is appended.
        loadEarnings()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onMonthClick(view: View) {
        showMonthPicker()
    }

    private fun onTypeClick(view: View) {
        showTypePicker()
    }

    private fun showMonthPicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        val dateFormatter = SimpleDateFormat("yyyy-MM", Locale.US)

        // If the stored month cannot be parsed, the picker starts on the current time.
        val date = dateFormatter.parse(month)
        if (date != null) {
            selectedDate.time = date
        }

        // Calendar months are zero-based, so 0 is the first month. The end bound stays at the
        // current instant.
        startDate.set(2010, 0, 1)

        val pickerView = TimePickerBuilder(this) { date, view ->
            onMonthPicked(date, view)
        }.setCancelText(getString(R.string.zallefen_string_cancel))
            .setSubmitText(getString(R.string.zallefen_string_confirm))
            .setContentTextSize(16)
            .setCancelColor(Color.BLACK)
            .setSubmitColor(0xff8266f4.toInt())
            .setTitleSize(20)
            .setBgColor(Color.WHITE)
            .setTextColorCenter(Color.BLACK)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2f)
            .setTextColorOut(Color.BLACK)
            .setDividerColor(0xff999999.toInt())
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "", "", "")
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .build()

        pickerView.show()
    }

    private fun onMonthPicked(date: Date, view: View) {
        // Formatting keeps only the year and month of the picked date. The type filter is kept,
        // and the cursor reset makes the new month replace the list.
        month = SimpleDateFormat("yyyy-MM", Locale.US).format(date)
        binding.tvMonth.text = month

        lastRecordId = 0
        loadEarnings()
    }

    private fun showTypePicker() {
        // Until an earnings response has supplied types, tapping the type row does nothing.
        if (transTypes.isEmpty()) {
            return
        }

        val optionsItems = ArrayList<String>()
        // Position 0 is the "all" entry, so transTypes[i] sits at list position i + 1.
        optionsItems.add(getString(R.string.zallefen_string_all))

        var selectedIndex = 0

        var index = 0
        // Example: with type ids 7 and 9 and transTypeId 9, index reaches 2 on the second type, so
        // selectedIndex is 2. If transTypeId is 0 and no type has id 0, selectedIndex stays 0,
        // which is "all".
        transTypes.forEach { type ->
            index += 1

            optionsItems.add(type.type_desc)

            if (transTypeId == type.id) {
                selectedIndex = index
            }
        }

        val pickerView = OptionsPickerBuilder(this) { options, option2, option3, v ->
            onTypePicked(optionsItems, options, option2, option3, v)
        }
            .setCancelText(getString(R.string.zallefen_string_cancel))
            .setSubmitText(getString(R.string.zallefen_string_confirm))
            .setContentTextSize(16)
            .setCancelColor(Color.BLACK)
            .setSubmitColor(0xff8266f4.toInt())
            .setTitleSize(20)
            .setBgColor(Color.WHITE)
            .setTextColorCenter(Color.BLACK)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2f)
            .setTextColorOut(Color.BLACK)
            .setDividerColor(0xff999999.toInt())
            .build<String>()

        pickerView.setPicker(optionsItems)
        pickerView.setSelectOptions(selectedIndex)
        pickerView.show()
    }

    private fun onTypePicked(
        optionsItems: ArrayList<String>,
        options1: Int,
        option2: Int,
        option3: Int,
        v: View?
    ) {
        // Index 0 is the "all" entry; the others are shifted by one against transTypes
        transTypeId = if (options1 == 0 && transTypes.size > options1 - 1) {
            0
        } else {
            transTypes[options1 - 1].id
        }

        // The label shows the picked text, which is the "all" string for position 0.
        binding.tvType.text = optionsItems[options1]

        // The month filter is kept, and the cursor reset makes the newly filtered result replace
        // the list.
        lastRecordId = 0
        loadEarnings()
    }

    companion object
}
