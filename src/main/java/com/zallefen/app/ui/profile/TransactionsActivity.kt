/*
 * Shows the wallet transactions for one month as a list that is loaded page by page, using the id
 * of the last record shown as the cursor. onCreate sets the month to the current one and loads the
 * first page. Pull-to-refresh and picking a new month reset the cursor to 0 and reload, while
 * load-more keeps the cursor. loadTransactions is the only request path: it replaces the list when
 * the cursor is 0, appends otherwise, then moves the cursor to the last id of the new page. The
 * fields lastId and month are shared state that the callbacks compare with their captured copies
 * before they apply a response.
 */
package com.zallefen.app.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ResponseObserver
import app.databinding.ActivityTransactionsBinding
import io.reactivex.schedulers.Schedulers
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.RspRecordsBillParams
import com.zallefen.app.data.TransType
import com.zallefen.app.data.UserAccountTrans
import com.zallefen.app.ui.profile.adapter.EarningsAdapter
import com.zallefen.http.rsp.CommonRsp
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TransactionsActivity : ZallefenActivity() {
    private lateinit var binding: ActivityTransactionsBinding
    private var userId = 0L
    private lateinit var earningsAdapter: EarningsAdapter
    /**
     * Paging cursor: 0 asks for a first page; otherwise it holds the id of the last record
     * received and is sent as the request's cursor.
     */
    private var lastId = 0L
    private var pageSize = 50
    /**
     * yyyy-MM
     */
    private var month : String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        earningsAdapter = EarningsAdapter(this)
        binding.h.layoutManager = LinearLayoutManager(this)
        binding.h.adapter = earningsAdapter
        binding.h.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Puts toPx(17f) above every item, the first one included, so rows are spaced
                // apart and the list is set off from the top.
                outRect.top = toPx(17f)
            }
        })

        // Refresh resets the cursor and load-more continues from it; onEnd turns load-more on or
        // off once a first page's result is known.
        binding.i.setEnableRefresh(true)
        binding.i.setOnRefreshListener(::onRefresh)
        binding.i.setOnLoadMoreListener(::onLoadMore)
        binding.l.setOnClickListener(::onBackClicked)
        binding.f.setOnClickListener(::onDateClicked)
        // month is always yyyy-MM in Latin digits, and showDatePicker parses it back with
        // the same pattern.
        month = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        binding.b.text = month
        // The first load runs with lastId still 0, so both callbacks take the first-page branch.
        loadTransactions()
    }

    private fun loadTransactions() {
        // Captured so the callbacks can tell a first-page request from a load-more even if lastId
        // changes while the request is in flight.
        val currentId = lastId
        // A page asked for another month, or for a cursor that a refresh has reset, is dropped.
        val currentMonth = month
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // adapter and views are touched; subscribeOn takes effect wherever it sits in the chain.
        addDisposable(ZallefenApplication.instance.mainApi.getWalletBills(1, userId, month, lastId, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>>() {
                override fun onSuccess(resp: CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>?) {
                    if (resp != null && resp!!.code == 0 && lastId == currentId && month == currentMonth) {
                        // A cursor of 0 marks a first page, so the list is replaced instead of
                        // appended.
                        if (lastId == 0L) {
                            earningsAdapter.setTransactions(resp.data.records)
                        } else {
                            earningsAdapter.addTransactions(resp.data.records)
                        }
                        // An empty page leaves lastId unchanged; a page whose last record has id
                        // 812 makes the next load-more send 812.
                        if (resp.data.records.size>0) {
                            lastId = resp.data.records.last().id
                        }
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    // Tests the captured cursor, not lastId, which onSuccess may already have
                    // moved; this also runs when onSuccess dropped a failed or stale reply, so the
                    // spinner for this request is still stopped.
                    if (currentId == 0L) {
                        binding.i.finishRefresh()
                        // Only a first page chooses between the empty view and enabling load-more,
                        // and an empty first page keeps load-more off.
                        if (earningsAdapter.isEmpty()) {
                            binding.i.setEnableLoadMore(false)
                            showEmptyViewById(
                                R.id.empty_container,
                                R.drawable.zallefen_drawable_ic_empty_common,
                                getString(R.string.zallefen_string_no_data)
                            )
                        } else {
                            binding.i.setEnableLoadMore(true)
                            removeEmptyView()
                        }
                    } else {
                        binding.i.finishLoadMore()
                    }
                }

            }))
    }

    private fun onRefresh(it: RefreshLayout) {
        lastId = 0
        loadTransactions()
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadTransactions()
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    private fun onDateClicked(view: View?) {
        showDatePicker()
    }

    private fun showDatePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        // Preselects the month being shown; month is only ever set by formatting with this same
        // pattern.
        SimpleDateFormat("yyyy-MM", Locale.US).parse(month)?.let { selectedDate.setTime(it) }
        // Months can be picked from January 2010 (month index 0) up to the current time held in
        // endDate.
        startDate.set(2010,0, 1)

        val builder = TimePickerBuilder(this){ date, view ->
            onDateSelected(date, view)
        }
            .setCancelText(getString(R.string.zallefen_string_cancel)) //取消按钮文字
            .setSubmitText(getString(R.string.zallefen_string_confirm)) //确认按钮文字
            .setContentTextSize(16)//滚轮文字大小
            .setCancelColor(Color.BLACK) //取消按钮颜色
            .setSubmitColor(0xFF8266F4.toInt()) //确定按钮颜色
            .setTitleSize(20) //标题文字大小
            .setBgColor(Color.WHITE) //滚轮背景颜色
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f) //设置间距倍数
            .setTextColorOut(Color.BLACK) //滚轮文字颜色
            .setDividerColor(0xFF999999.toInt())
            .setDate(selectedDate) //设置默认选中的时间
            .setRangDate(startDate, endDate) //设置时间范围
            .setLabel("", "", "", "", "", "")
            .setType(booleanArrayOf(true, true, false, false, false, false)) //显示类
            .build()
        builder.show()
    }

    /**
     * Resetting the cursor makes the reply replace the list; a reply still in flight for the old
     * month fails the month check in onSuccess and is dropped.
     */
    private fun onDateSelected(date: Date, v: View?) {
        month = SimpleDateFormat("yyyy-MM", Locale.US).format(date)
        binding.b.text = month
        lastId = 0
        loadTransactions()
    }

    companion object {
        /**
         * With a null context nothing starts, because startActivity is reached only through the
         * safe call.
         */
        fun start(context: Context?) {
            val intent = Intent(context, TransactionsActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
