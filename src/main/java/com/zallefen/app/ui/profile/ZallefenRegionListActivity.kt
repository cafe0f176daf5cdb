/*
 * Shows a sorted list of regions for the app's country code, indexed by letter, and returns the
 * chosen region's id to the caller. startRegionListForResult opens it with request code 0x3f1.
 * onCreate runs initViews, which builds the adapter and binds the side letter bar, then loadData
 * fetches the regions. On a code 0 response the list is sorted with the shared RegionSorter, given
 * an item decoration and passed to the adapter, and onEnd then picks the empty view or the
 * content. Tapping a ProfileRegion sets RESULT_OK with its id and finishes.
 */
package com.zallefen.app.ui.profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RegionListActivityBinding
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.ZallefenActivity
import com.zallefen.app.data.ProfileRegion
import com.zallefen.app.ui.profile.adapter.RegionAdapter
import com.zallefen.http.rsp.CommonRsp
import api.ResponseObserver
import region.RegionDecoration
import region.RegionSorter
import java.util.Collections

class ZallefenRegionListActivity : ZallefenActivity() {
    private lateinit var binding: RegionListActivityBinding
    
    companion object RegionListLauncher {
        /**
         * It is held in the companion, so every instance sorts with this one comparator.
         */
        private val sorter = RegionSorter()
        
        fun startRegionListForResult(activity: Activity?) {
            val intent = Intent(activity, ZallefenRegionListActivity::class.java)
            activity?.startActivityForResult(intent, 0x3f1)
        }

        fun sorter(): RegionSorter {
            return sorter
        }
    }

    /**
     * Filled in onSuccess; the adapter and the RegionDecoration are both given this same list
     * after it is sorted.
     */
    lateinit var dataList: ArrayList<ProfileRegion>
    lateinit var regionAdapter: RegionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegionListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        loadData()
    }

    private fun loadData() {
        loadRegions()
    }

    private fun initViews() {
        dataList = ArrayList()

        val linearLayoutManager = LinearLayoutManager(this)

        // getPositionForSection returns -1 for a letter with no entries, and the bar then leaves
        // the scroll where it is.
        binding.regionBar.setOnTouchLetterChangeListener { s ->
            val position = regionAdapter.getPositionForSection(s)
            if (position == -1) {
                return@setOnTouchLetterChangeListener
            }
            // An offset of 0 puts the first item of that letter at the top of the list.
            linearLayoutManager.scrollToPositionWithOffset(position, 0)
        }
        regionAdapter = RegionAdapter(this)
        // Only the second argument, the clicked item, is passed on.
        regionAdapter.setOnItemClickListener { _, o -> onItemClick(o) }
        binding.regionList.layoutManager = linearLayoutManager
        binding.regionList.adapter = regionAdapter

        binding.back.setOnClickListener { onBackClicked(it) }
    }

    private fun onItemClick(o: Any?) {
        onRegionSelected(o)
    }

    private fun loadRegions() {
        // The request takes the country code from the application object, and the callbacks run on
        // the main thread.
        addDisposable(ZallefenApplication.getInstance().mainApi.getCountryRegions(ZallefenApplication.getApp().countryCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : ResponseObserver<CommonRsp<Map<String, List<ProfileRegion>>>?>() {
                override fun onSuccess(rsp: CommonRsp<Map<String, List<ProfileRegion>>>?) {
                    if (rsp != null && rsp.code == 0) {
                        val list = rsp.data["countryRegions"]
                        // message is built but not used
                        StringBuilder().append(javaClass.name)
                            .append("  loadRegionData ")
                            .append(list?.size)
                        
                        // The list is cleared before it is refilled, so a response without
                        // "countryRegions" leaves dataList empty.
                        dataList.clear()

                        list?.apply {
                            dataList.addAll(list)
                            // Sorting happens before the decoration and the adapter receive the
                            // list, so their positions line up with the sorted order.
                            Collections.sort(dataList, sorter())
                            binding.regionList.addItemDecoration(RegionDecoration(this@ZallefenRegionListActivity, dataList))
                            regionAdapter.setRegions(dataList)
                        }
                    }
                }

                override fun onEnd() {
                    super.onEnd()

                    // An empty adapter shows the shared empty view, and any regions show the
                    // content.
                    if (regionAdapter.isEmpty()) {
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

    private fun onRegionSelected(o: Any?) {
        // A click on anything other than a ProfileRegion is ignored, and the screen stays open.
        if (o is ProfileRegion) {
            finishWithRegion(o.id)
        }
    }

    private fun finishWithRegion(regionId: Long) {
        val data = Intent()
        // The caller reads the id back under this exact key from the result intent.
        data.putExtra("regionlistactivity_country_region_id", regionId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun onBackClicked(it: View) {
        onBackPressed()
    }
}
