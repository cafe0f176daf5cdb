/*
 * Shows a list of media as a full-screen ViewPager2 built in code, with no layout file. The list
 * and the start index arrive as intent extras from start. Each page is an ImageView that loads the
 * cover of a video or the path of an image, and tapping any page closes the screen.
 */
package com.zallefen.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zallefen.app.base.ZallefenActivity
import image.loader.ImageUtils
import me.nereo.multi_image_selector.bean.MIMediaBean

/**
 * Full-screen pager over a profile's media, opened at the tapped item. Locked items arrive with
 * blurred addresses, and a video shows its cover.
 */
class ZallefenPreviewActivity : ZallefenActivity() {
    companion object {
        fun start(activity: Activity, position: Int, items: ArrayList<MIMediaBean>) {
            // The list goes through the intent as a Serializable extra, so every MIMediaBean in it
            // must serialize.
            activity.startActivity(Intent(activity, ZallefenPreviewActivity::class.java)
                .putExtra("position", position).putExtra("media", items))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = intent.getSerializableExtra("media") as? ArrayList<MIMediaBean> ?: arrayListOf()
        val pager = ViewPager2(this)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                // ViewPager2 requires each page to fill the pager, so MATCH_PARENT on both sides
                // is needed here.
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // A tap on any page closes the whole preview.
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val bean = items[position]
                ImageUtils.displayImage(if (bean.isVideo) bean.coverPath else bean.path, holder.itemView as ImageView)
            }
        }
        setContentView(pager)
        // Set after the adapter and content view exist, without animation, so the screen opens on
        // the tapped item; ViewPager2 clamps an index beyond the list to the last page.
        pager.setCurrentItem(intent.getIntExtra("position", 0), false)
    }
}
