/*
 * Shows a grid of a profile's images and videos as cover thumbnails, and builds a matching list of
 * MIMediaBean entries from the same data. Both apply one lock rule: when the viewer is not the
 * profile owner and has no VIP, items from index 2 on show a reduced image from
 * ImageUtils.toAvatarUrl, and their beans are flagged locked. setUserMedia replaces the data and
 * redraws, but buildMediaBeans must be called again afterwards to refresh the bean list. One item
 * at a time is marked selected, starting with the first.
 */
package com.zallefen.app.ui.profile.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.zallefen.app.ZallefenApplication
import com.zallefen.app.R
import com.zallefen.app.base.BaseViewHolder
import com.zallefen.app.base.ZallefenRecyclerAdapter
import com.zallefen.app.data.ImageInfo
import com.zallefen.app.data.UserMedia
import com.zallefen.app.data.Video
import app.databinding.MediaItemBinding
import image.loader.ImageUtils
import me.nereo.multi_image_selector.bean.MIMediaBean

class UserMediaAdapter constructor(context: Activity) : ZallefenRecyclerAdapter(context) {
    /**
     * Index of the highlighted item. It starts at 0, so the first item is highlighted before any
     * click.
     */
    private var selectedPosition = 0
    private var userMedia: ArrayList<UserMedia>
    private val mediaBeans: ArrayList<MIMediaBean>
    /**
     * Owner of the profile being shown. It stays 0 when the one-argument constructor is used, so
     * the self-profile checks then match only a current user whose uid is 0.
     */
    private var profileUid: Long = 0
    /**
     * Refills and returns the same mediaBeans instance on each call, so a list returned earlier
     * changes along with it. An item that is neither image nor video, or lacks its image or video
     * data, adds no bean.
     */
    fun buildMediaBeans(): ArrayList<MIMediaBean> {
        mediaBeans.clear()
        if (userMedia.isEmpty()) {
            return mediaBeans
        }
        // Read once per build; a later VIP change shows only after calling this again. One's own
        // media is never locked, as in bind().
        val showOriginal = ZallefenApplication.app.currentUser.isVip || ZallefenApplication.app.currentUser.uid == profileUid
        val size: Int = userMedia.size
        for (i in 0 until size) {
            val userMedia = userMedia.get(i)
            if (userMedia.isImage) {
                val image: ImageInfo = userMedia.image ?: continue
                val bean = MIMediaBean()
                bean.path = image.img_url
                bean.id = userMedia.id
                // other users' media after the first two are locked for non-VIP users
                bean.locked = (i > 1) && !showOriginal
                if (bean.locked) {
                    // A locked bean keeps the original width and height while its path points at
                    // the reduced URL.
                    bean.path = ImageUtils.toAvatarUrl(image.img_url, image.width, image.height)
                }
                bean.width = image.width
                bean.height = image.height
                mediaBeans.add(bean)
            } else if (userMedia.isVideo) {
                val video: Video = userMedia.video ?: continue
                val bean = MIMediaBean()
                bean.path = video.video_url
                bean.coverPath = video.cover_url
                bean.isVideo = true
                bean.id = userMedia.id
                bean.locked = (i > 1) && !showOriginal
                if (bean.locked) {
                    bean.coverPath = ImageUtils.toAvatarUrl(video.cover_url, video.width, video.height)
                }
                bean.width = video.width
                bean.height = video.height
                mediaBeans.add(bean)
            }
        }
        return mediaBeans
    }

    /**
     * Null clears all items. selectedPosition is left unchanged, so after a shorter list is set it
     * can point past the end and highlight nothing.
     */
    fun setUserMedia(userMedia: List<UserMedia>?) {
        this.userMedia.clear()
        if (userMedia != null) {
            this.userMedia.addAll(userMedia)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return userMedia.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: MediaItemBinding =
            MediaItemBinding.inflate(getInflater(), parent, false)
        return MediaViewHolder(binding)
    }

    inner class MediaViewHolder(private val binding: MediaItemBinding) :
        BaseViewHolder(binding.root), View.OnClickListener {
        private var boundPosition = 0
        lateinit var media: UserMedia

        /**
         * Takes the image URL for images and the cover URL otherwise, so any item that is not an
         * image is drawn from its video field.
         */
        override fun bind(position: Int) {
            boundPosition = position
            media = userMedia[position]
            val selfProfile: Boolean =
                (ZallefenApplication.app.currentUser.uid == profileUid)
            val membership: Boolean = ZallefenApplication.app.currentUser.isVip
            var url: String? = if (media.isImage) {
                val image: ImageInfo? = media.image
                image?.img_url
            } else {
                val video: Video? = media.video
                video?.cover_url
            }
            // Reset here because holders are recycled and the locked branch may have shown them for
            // an earlier item.
            binding.lockedVideoIcon.visibility = View.GONE
            binding.lockMask.visibility = View.GONE
            // With no URL the cover is cleared instead of loaded, and both lock views stay hidden
            // from the reset above.
            if (url != null) {
                // other users' media after the first two are shown locked to non-VIP users
                if (position > 1 && !membership && !selfProfile) {
                    // A locked cover requests a URL reduced to the 105x140dp cell size in pixels,
                    // whereas buildMediaBeans uses the item's own width and height.
                    ImageUtils.displayResizedImage(
                        ImageUtils.toAvatarUrl(
                            url,
                            dpToPx(105f),
                            dpToPx(140f)
                        ), binding.cover, dpToPx(105f), dpToPx(140f)
                    )
                    binding.lockMask.visibility = View.VISIBLE
                    // The locked video icon appears only on locked items that are not images.
                    // videoIcon below is set separately, so a locked video shows both icons.
                    binding.lockedVideoIcon.visibility = if (media.isImage) View.GONE else View.VISIBLE
                } else {
                    ImageUtils.displayResizedImage(url, binding.cover, dpToPx(105f), dpToPx(140f))
                    binding.lockMask.visibility = View.GONE
                    binding.lockedVideoIcon.visibility = View.GONE
                }
            } else {
                binding.cover.setImageDrawable(null)
            }
            if (media.isVideo) {
                binding.videoIcon.visibility = View.VISIBLE
            } else {
                binding.videoIcon.visibility = View.GONE
            }
            if (selectedPosition == boundPosition) {
                binding.selectionFrame.setBackgroundResource(R.drawable.zallefen_dra_corners8dp_white80p)
            } else {
                binding.selectionFrame.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        /**
         * Marks this item selected and redraws every row so the old highlight clears, then passes
         * the bound position and media to the listener from getBindListener.
         */
        override fun onClick(v: View?) {
            selectedPosition = boundPosition
            notifyDataSetChanged()
            getBindListener().invoke(boundPosition, media)
        }

        init {
            setItemClickListener(this)
        }
    }

    /**
     * Runs after the primary constructor and the init block have created the lists, then sets the
     * profile owner used by the lock checks.
     */
    constructor(context: Activity, profileUid: Long) : this(context) {
        this.profileUid = profileUid
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(position)
    }

    /**
     * Both lists are created here, inside the primary constructor, so every constructor path has
     * them before any method reads them.
     */
    init {
        userMedia = ArrayList<UserMedia>()
        mediaBeans = ArrayList<MIMediaBean>()
    }
}
