/*
 * Each page is built fresh in instantiateItem from one media entry and removed in destroyItem, and
 * the view itself serves as the pager's key. The placeholder style is read when a page is built,
 * so it must be set before pages appear. The listeners are read on each click, so setting them
 * takes effect at once.
 */
package browser;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.piasy.biv.view.BigImageView;

import java.io.File;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import image.loader.ImageUtils;
import imageload.LoadStyles;
import me.nereo.multi_image_selector.bean.MIMediaBean;

/**
 * The browser's pages: a {@link BigImageView} for an image, the JiaoZi player (with the cover as
 * its thumb) for a video, stopped when another page is shown. A tap on a page and a long press on an image go to the listeners.
 */
public class BrowserAdapter extends PagerAdapter {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public interface OnImageLongClickListener {
        void onImageLongClick(int position, BigImageView imageView);
    }

    private final Activity activity;
    private final List<MIMediaBean> mediaList;
    private LoadStyles placeholderStyle;
    private OnPageClickListener onPageClickListener;
    private OnImageLongClickListener onImageLongClickListener;

    public BrowserAdapter(Activity activity, List<MIMediaBean> mediaList, ViewPager viewPager) {
        this.activity = activity;
        this.mediaList = mediaList;
        // a video left playing stops when another page is shown
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                JZVideoPlayer.releaseAllVideos();
            }
        });
    }

    public void setPlaceholderStyle(LoadStyles placeholderStyle) {
        this.placeholderStyle = placeholderStyle;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
    }

    public void setOnImageLongClickListener(OnImageLongClickListener listener) {
        onImageLongClickListener = listener;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view, so identity is the whole check.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MIMediaBean media = mediaList.get(position);
        View page;
        // A video gets a new player for each page, and its thumb is loaded only when a cover path
        // is set.
        if (media.isVideo) {
            JZVideoPlayerStandard player = new JZVideoPlayerStandard(activity);
            player.setUp(media.path, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            if (!TextUtils.isEmpty(media.coverPath)) {
                ImageUtils.displayUri(media.coverPath, player.thumbImageView);
            }
            page = player;
        } else {
            BigImageView imageView = new BigImageView(activity);
            // Only the DEFAULT style gets a black background. With no style set the field is null,
            // and the page keeps the view's default background.
            if (placeholderStyle == LoadStyles.DEFAULT) {
                imageView.setBackgroundColor(Color.BLACK);
            }
            imageView.showImage(media.path.contains("://") ? Uri.parse(media.path) : Uri.fromFile(new File(media.path)));
            imageView.setOnLongClickListener(v -> {
                if (onImageLongClickListener != null) onImageLongClickListener.onImageLongClick(position, imageView);
                // Returns true only when a listener exists, so without one the long press is not
                // consumed and passes on as usual.
                return onImageLongClickListener != null;
            });
            page = imageView;
        }
        // position is captured when the page is built, so clicks report the index the page had at
        // that time.
        page.setOnClickListener(v -> {
            if (onPageClickListener != null) onPageClickListener.onPageClick(position);
        });
        // Pages fill the pager in both directions, whatever the size of the media.
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only removes the view; no player or image resources are released here.
        container.removeView((View) object);
    }
}
