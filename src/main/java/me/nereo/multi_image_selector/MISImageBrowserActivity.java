/*
 * A full-screen pager for browsing a list of media items (images and videos), with two modes
 * chosen by intent extras. In select mode, the user toggles each page's item under fixed rules:
 * either one video alone, or up to a maximum number of images. A thumbnail strip mirrors the
 * selection, and the selected paths are returned as the activity result. In view mode, a
 * "current/total" title, a dot indicator and tap-to-close are shown, and a long press offers to
 * save or share the image, re-encoding GIFs when watermark text is given. The items, the selected
 * list, the count, the video flag and the current position are shared state that init, onClick and
 * onPageSelected keep in step.
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import actionsheet.ActionSheetDialog;
import actionsheet.ActionSheetDialog.ActionSheetStyle;
import actionsheet.ActionSheetListener;

import browser.BrowserAdapter;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.github.piasy.biv.view.BigImageView;
import com.zallefen.app.R;
import com.zallefen.base.dlg.FcRCDlg;
import com.zallefen.base.ui.BaseActivity;
import com.zallefen.video.VideoHelper;

import gif.GifDecoder;
import gif.GifEncoder;

import imageload.LoadStyles;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.nereo.multi_image_selector.adapter.SelectedImgAdapter;
import me.nereo.multi_image_selector.bean.MIMediaBean;
import me.nereo.multi_image_selector.view.MISScrollViewPager;

import app.media.ImageFormatDetector;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import recycler.BaseItemViewHolder.ItemClickListener;

import screen.ScreenUtil;

import statusbar.StatusBarHelper;

import util.FileUtils;
import utils.PermissionUtils;
import util.ShareHelper;
import util.ToastUtils;

/**
 * The activity is its own page-change and click listener. bindListeners registers it on the pager
 * and on each button, so every tap and page change ends up in onPageSelected or onClick below.
 */
public class MISImageBrowserActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private MISScrollViewPager viewPager;
    private BrowserAdapter imageAdapter;
    /**
     * init clamps this into the range 0 to mediaCount-1. With an empty list, mediaCount is 0 and
     * the clamp leaves -1, which is why loadData and updateSelectionIndex check for a negative
     * value before indexing.
     */
    private int currentPosition;
    private int mediaCount;
    private View bottomBlurBackground;
    private TextView selectCountText;
    ImageView selectButton;
    LinearLayout backButton;
    ImageView backIcon;
    /**
     * Starts false, so the first resumeVideo call after creation only sets it and does not resume
     * playback.
     */
    protected boolean paused = false;
    boolean initialPage = true;
    private View titleLayout;
    private TextView titleText;
    private TextView bottomButton;
    private MagicIndicator indicator;
    private RecyclerView selectedRecyclerView;
    private TextView checkmarkText;
    /**
     * Read from the "max_select_count" extra, defaulting to 3. It caps images only, because a
     * video is limited to one by hasVideoSelected instead.
     */
    private int maxSelectCount;
    /**
     * Kept equal to selectedMedia.size(): every add or remove in init and onClick also changes
     * this counter.
     */
    private int selectedCount;
    private SelectedImgAdapter selectedAdapter;
    /**
     * When non-empty, saving a GIF goes through the frame re-encoding path instead of sharing the
     * file directly.
     */
    private String waterMarkText;


    /**
     * Built lazily on first use. That first call also gives the strip a horizontal layout manager,
     * so callers must reach the strip only through this method.
     */
    private SelectedImgAdapter getSelectedAdapter() {
        if (selectedAdapter == null) {
            selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            selectedAdapter = new SelectedImgAdapter(this);

            selectedAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object realData) {
                    MIMediaBean mediaBean = (MIMediaBean) realData;
                    // indexOf matches by equals against the pager list. A thumbnail whose bean is
                    // no longer in mediaList gives -1 and leaves the pager where it is.
                    int position_in_list = mediaList.indexOf(mediaBean);
                    if (position_in_list > -1) {
                        viewPager.setCurrentItem(position_in_list);
                    }
                }
            });
            selectedRecyclerView.setAdapter(selectedAdapter);
        }
        return selectedAdapter;
    }

    /**
     * Must run after initViews, since every view used here is looked up there and would still be
     * null before it.
     */
    private void bindListeners() {
        viewPager.addOnPageChangeListener(this);
        selectButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        selectCountText.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    private void initViews() {
        viewPager = findViewById(R.id.mis_imagebrowser_svp_pager);
        selectButton = findViewById(R.id.mis_select);
        backButton = findViewById(R.id.mis_back);
        backIcon = findViewById(R.id.mis_back_icon);
        bottomBlurBackground = findViewById(R.id.bottom_blur_background);
        selectCountText = findViewById(R.id.mis_select_count);
        titleLayout = findViewById(R.id.title_layout);
        titleText = findViewById(R.id.title);
        bottomButton = findViewById(R.id.btm_btn);
        indicator = findViewById(R.id.preview_indicator);
        selectedRecyclerView = findViewById(R.id.selected_list);
        checkmarkText = findViewById(R.id.checkmark_text);

        StatusBarHelper.fitStatusBar(this, titleLayout);
        // View mode has no selection, so the select button and checkmark are hidden and the back
        // icon becomes a close icon.
        if (!selectMode) {
            selectButton.setVisibility(View.GONE);
            checkmarkText.setVisibility(View.GONE);
            backIcon.setImageResource(R.drawable.zallefen_drawable_closed_x_icon);
        }
        // Hidden at start. init and onClick show it again as soon as selectedMedia is non-empty.
        bottomBlurBackground.setVisibility(View.GONE);
        bottomButton.setVisibility(showBottomButton ? View.VISIBLE : View.GONE);
    }


    /**
     * Paths come back in selectedMedia order. That order is by selectTime for items already
     * selected on entry, then by tap order for items added here.
     */
    ArrayList<String> getSelectedPaths(){
        ArrayList<String> paths = new ArrayList<>();
        for (MIMediaBean media : selectedMedia){
            paths.add(media.path);
        }
        return paths;
    }


    /**
     * When opened from the inner selector, this is the fragment's static list itself, so toggling
     * selected on these beans also changes the fragment's items.
     */
    List<MIMediaBean> mediaList;
    private String titlePrefix = "";
    private boolean selectMode = true;

    /**
     * Holds the same bean objects as mediaList, in selection order. remove and indexOf rely on the
     * beans' equals.
     */
    private final ArrayList<MIMediaBean> selectedMedia = new ArrayList<>();
    /**
     * At most one video may be selected, and a selected video excludes images. onClick enforces
     * both rules with this flag and selectedCount.
     */
    private boolean hasVideoSelected = false;
    private boolean showBottomButton = false;

    private void init() {

        maxSelectCount = getIntent().getIntExtra("max_select_count", 3);
        currentPosition = getIntent().getIntExtra("position", 0);
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        // Either the static list is reused, or a serialized list is read from the "media" extra. A
        // missing extra leaves null, which is replaced by an empty list below.
        boolean fromWhere = getIntent().getBooleanExtra("from_inner_image_selector", false);
        if (fromWhere) {
            mediaList = MultiImageSelectorFragment.IMAGE_DATA_LIST;
        } else {
            mediaList = (List<MIMediaBean>) getIntent().getSerializableExtra("media");
        }
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }

        waterMarkText = getIntent().getStringExtra("water_mark_text");
        if (mediaList != null) {
            // Items already marked selected on entry seed the selection, the counter and the video
            // flag before any tap happens.
            for (MIMediaBean mediaBean : mediaList) {
                if (mediaBean.selected) {
                    selectedMedia.add(mediaBean);
                    selectedCount++;
                    if (mediaBean.isVideo) {
                        hasVideoSelected = true;
                    }
                }
            }
            // Sorts by selectTime ascending using comparisons only. For example, times 300, 100,
            // 200 end up as 100, 200, 300, so the oldest choice ranks first.
            Collections.sort(selectedMedia, new Comparator<MIMediaBean>() {
                @Override
                public int compare(MIMediaBean o1, MIMediaBean o2) {
                    return o1.selectTime == o2.selectTime ? 0 : o2.selectTime > o1.selectTime
                            ? -1 :
                            1;
                }
            });
        }
        // Example: 5 items with a requested position of 9 clamp to 4. An empty list gives -1, and
        // then neither adapter branch below runs.
        mediaCount = mediaList.size();
        if (currentPosition >= mediaCount) {
            currentPosition = mediaCount - 1;
        }
        // Two or more items get a pager. In view mode it also gets tap handling, and without a
        // bottom button a dot indicator and long-press saving. In select mode the thumbnail strip
        // and the checkmark number are filled instead.
        if (mediaCount > 1) {
            imageAdapter = new BrowserAdapter(this, this.mediaList, viewPager);
            viewPager.setAdapter(imageAdapter);
            viewPager.setPageTransformer(true, new BrowserPageTransformer());
            viewPager.setCurrentItem(currentPosition, false);
            if (!selectMode) {
                imageAdapter.setPlaceholderStyle(LoadStyles.DEFAULT);

                // A tap on a page either shows or hides the bars when a bottom button exists, or
                // else closes the browser.
                imageAdapter.setOnPageClickListener(position -> toggleBars(position));

                if (!showBottomButton) {
                    CircleNavigator circleNavigator = new CircleNavigator(this);
                    circleNavigator.setCircleCount(mediaCount);
                    circleNavigator.setRadius(10);
                    circleNavigator.setCircleColor(getColorValue(R.color.white));
                    indicator.setNavigator(circleNavigator);
                    ViewPagerHelper.bind(indicator, viewPager);

                    imageAdapter.setOnImageLongClickListener(new BrowserAdapter.OnImageLongClickListener() {
                        @Override
                        public void onImageLongClick(int position, BigImageView imageView) {
                            new ActionSheetDialog(null, null, getString(R.string.zallefen_string_cancel), new String[]{getString(R.string.zallefen_string_save_img)}, null, MISImageBrowserActivity.this, ActionSheetStyle.ActionSheet, new ActionSheetListener() {
                                @Override
                                public void onSelected(Object token, int which) {
                                    if (which == 0) {
                                        saveImageWithPermission(imageView);
                                    }
                                }
                            }).show();
                        }
                    });
                }
            } else {
                getSelectedAdapter().setData(selectedMedia);
                bottomBlurBackground.setVisibility(selectedMedia.isEmpty() ? View.GONE : View.VISIBLE);
                updateSelectionIndex();
            }
        }
        // A single item gets the same tap and long-press handlers whatever the mode. It always
        // fills the strip, which is empty when nothing was preselected.
        if (mediaCount == 1) {

            imageAdapter = new BrowserAdapter(this, mediaList, viewPager);
            imageAdapter.setOnPageClickListener(position -> toggleBarsOnClick(position));
            if (!showBottomButton) {
                imageAdapter.setOnImageLongClickListener((position, imageView) -> showSaveImageSheet(position, imageView));
            }
            viewPager.setAdapter(imageAdapter);
            viewPager.setPageTransformer(true, new BrowserPageTransformer());
            viewPager.setCurrentItem(currentPosition, false);

            getSelectedAdapter().setData(selectedMedia);
            bottomBlurBackground.setVisibility(selectedMedia.isEmpty() ? View.GONE : View.VISIBLE);
            updateSelectionIndex();
        }


        if (!selectMode) {
            // For example, prefix "Photos" at position 2 of 5 reads "Photos 3/5". Position is
            // shown 1-based.
            titleText.setText(titlePrefix + " " + (currentPosition + 1) + "/"
                    + mediaCount);
        } else {
            updateNextButton();
        }

    }

    /**
     * With a bottom button, the title bar and the button are shown or hidden together, keyed on
     * the title's current visibility. Without one, a tap closes the activity.
     */
    private void toggleBars(int position) {
        if (showBottomButton) {
            if (titleLayout.getVisibility() == View.VISIBLE) {
                titleLayout.setVisibility(View.GONE);
                bottomButton.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                bottomButton.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

    private void toggleBarsOnClick(int position) {
        if (showBottomButton) {

            if (titleLayout.getVisibility() == View.VISIBLE) {
                titleLayout.setVisibility(View.GONE);
                bottomButton.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                bottomButton.setVisibility(View.VISIBLE);
            }
        } else {

            finish();
        }
    }

    /**
     * The sheet has a cancel entry and one action. Index 0 is the save entry, and anything else
     * does nothing.
     */
    private void showSaveImageSheet(int position, BigImageView imageView) {
        new ActionSheetDialog(null, null, getString(R.string.zallefen_string_cancel), new String[]{getString(R.string.zallefen_string_save_img)}, null, MISImageBrowserActivity.this, ActionSheetStyle.ActionSheet, new ActionSheetListener() {
            @Override
            public void onSelected(Object token, int which) {
                if (which == 0) {
                    saveImageWithPermission(imageView);
                }
            }
        }).show();
    }


    /**
     * Created once and reused, with its message and button reset on each show.
     */
    private FcRCDlg tipDialog;
    /**
     * Set by saveImageWithPermission before any save starts. The save paths and the later
     * permission callback read it from here rather than from a parameter.
     */
    String currentImagePath;

    // Re-encodes the current GIF frame by frame into the "lightyear" folder and emits the new file's path.
    private void writeWatermarkedGif(long startTime, ObservableEmitter<String> emitter) throws Exception {
        GifEncoder gifEncoder = null;
        FileOutputStream fos = null;
        String outPath = null;
        try {
            String saveDir = FileUtils.getSaveDir(this);
            File parentFile = new File(saveDir, "lightyear");
            // Creates the "lightyear" folder under the save directory on first use.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // The output name comes from the source file's detected format, so a GIF source gets a
            // ".gif" name.
            File file = new File(parentFile, getOutputFileName(currentImagePath));
            fos = new FileOutputStream(file);

            final GifDecoder gifDecoder = new GifDecoder();

            File oFile = new File(currentImagePath);
            FileInputStream ios = new FileInputStream(oFile);
            try {
                // The decoder is given the whole file size as an int, and the input stream is
                // closed even when reading fails.
                gifDecoder.read(ios, (int) oFile.length());
            } finally {
                ios.close();
            }

            gifEncoder = new GifEncoder();
            gifEncoder.setOutputStream(fos);
            gifEncoder.setRepeat(0);
            // One delay, taken from the decoder, is applied to every output frame.
            gifEncoder.setFrameDelay(gifDecoder.getFrameDelay());
            int frameCount = gifDecoder.getFrameCount();
            for (int i = 0; i < frameCount; i++) {
                gifDecoder.advance();
                Bitmap frame = gifDecoder.getCurrentFrame();

                // Frames the decoder cannot produce are skipped rather than ending the loop.
                if (frame != null) {
                    frame = applyWatermark(frame);
                    gifEncoder.addFrame(frame);
                }
            }
            // Set only after every frame has been handled, so any failure leaves it null and no
            // path is emitted.
            outPath = file.getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
            // The finally block still calls onComplete after this. An RxJava create emitter drops
            // events that come after a terminal one, so the subscriber sees only onError.
            emitter.onError(e);
        } finally {
            // The encoder is finished before the stream it writes to is closed. Errors while
            // finishing are only logged.
            if (gifEncoder != null) {
                try {
                    gifEncoder.finish();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            FileUtils.closeQuietly(fos);
            if (outPath != null) {
                emitter.onNext(outPath);
            }
            emitter.onComplete();
        }
    }

    private Bitmap applyWatermark(Bitmap bitmap) {
        return bitmap;
    }


    private void saveCurrentImage() {
        // Without watermark text the file is shared as it is; with text, only GIF goes
        // through the frame-by-frame GIF export and every other format is shared directly.
        if (TextUtils.isEmpty(waterMarkText)) {
            ShareHelper.shareFile(this, currentImagePath, getOutputFileName(currentImagePath), false, "lightyear");
        } else {
            int fileType = ImageFormatDetector.detectFormat(new File(currentImagePath));
            if (fileType == ImageFormatDetector.GIF) {
                exportWatermarkedGif();
            } else {
                ShareHelper.shareFile(this, currentImagePath, getOutputFileName(currentImagePath), false, "lightyear");
            }
        }

    }

    /**
     * Needs the image to be downloaded already. Otherwise a toast is shown and nothing is saved.
     */
    final void saveImageWithPermission(BigImageView imageView) {
        if (imageView.getCurrentImageFile() == null) {
            ToastUtils.showToast(R.string.zallefen_string_img_not_downloaded);
            return;
        }
        // The path is stored in a field so the asynchronous permission callback can use it later.
        currentImagePath = imageView.getCurrentImageFile().getAbsolutePath();
        if (PermissionUtils.hasPermission(this)) {
            saveCurrentImage();
        } else {
            PermissionUtils.requestPermission(this, 1, new BaseActivity.PermissionCallback() {
                @Override
                public void onResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    // The callback checks the permission again rather than trusting grantResults,
                    // and drops the save if it is still missing or if no path was stored.
                    if (!PermissionUtils.hasPermission(MISImageBrowserActivity.this)) {
                        return;
                    }
                    if (TextUtils.isEmpty(currentImagePath)) {
                        return;
                    }
                    saveCurrentImage();
                }
            });
        }
    }


    public String getOutputFileName(String imagePath) {
        String extension;
        int fileType = ImageFormatDetector.detectFormat(new File(imagePath));
        // The extension follows the detected format: ANIMATED_WEBP or STILL_WEBP give ".webp", GIF
        // gives ".gif", anything else ".png".
        if (fileType == ImageFormatDetector.ANIMATED_WEBP || fileType == ImageFormatDetector.STILL_WEBP) {
            extension = ".webp";
        } else if (fileType == ImageFormatDetector.GIF) {
            extension = ".gif";
        } else {
            extension = ".png";
        }

        // Gives names such as "_fun_<millis>.gif". Two calls in the same millisecond with the same
        // format give the same name.
        return "_fun_" + System.currentTimeMillis() + extension;
    }

    /**
     * The pager reports no selection for the page it starts on, so that page's select state is
     * shown here.
     */
    private void loadData() {
        // Skips the empty-list case, where init leaves currentPosition at -1.
        if (currentPosition >= 0) {
            updateSelectIcon(mediaList.get(currentPosition).selected);
        }
    }

    /**
     * Marks the current page's thumbnail in the strip. When the item is selected, the checkmark
     * shows its 1-based rank in selectedMedia, so index 1 shows "2".
     */
    private void updateSelectionIndex() {
        if (currentPosition < 0) {
            return;
        }
        getSelectedAdapter().setSelectedPath(mediaList.get(currentPosition).path);
        int s = selectedMedia.indexOf(mediaList.get(currentPosition));
        if (s >= 0) {
            checkmarkText.setText(s + 1 + "");
            // The scroll is posted so it runs after the strip has laid out any data set just
            // before. The index is captured from this call.
            selectedRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    selectedRecyclerView.smoothScrollToPosition(s);
                }
            });
        }
    }

    private void showTipDialog(String message) {
        if (tipDialog == null) {
            tipDialog = new FcRCDlg(MISImageBrowserActivity.this);
        }
        tipDialog.setMessage(message);
        // The button listener is set again on every show, and it dismisses the shared dialog
        // instance.
        tipDialog.setButton(getString(R.string.zallefen_string_i_know), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
        tipDialog.prepare();
        tipDialog.show();
    }


    private void updateNextButton() {
        // The next-step button is disabled at zero. Otherwise its label carries the count, for
        // example "next step (2)".
        selectCountText.setEnabled(selectedCount > 0);
        selectCountText.setText(selectedCount == 0
                ?
                getString(R.string.zallefen_string_next_step)
                :
                getString(R.string.zallefen_string_next_step_d, selectedCount));
    }

    /**
     * Only the icon and checkmark visibility change here. The checkmark number is set separately
     * by updateSelectionIndex.
     */
    private void updateSelectIcon(boolean select) {
        if (select) {
            selectButton.setImageResource(R.drawable.zallefen_drawable_btn_selected);
            checkmarkText.setVisibility(View.VISIBLE);
        } else {
            selectButton.setImageResource(R.drawable.zallefen_drawable_btn_unselected);
            checkmarkText.setVisibility(View.GONE);
        }
        updateNextButton();
    }

    /**
     * The GIF work runs on an IO thread and results come back on the main thread. The loading view
     * is hidden by onComplete or onError. A new file is shared with the flag true, while any
     * failure falls back to sharing the original file with false.
     */
    private void exportWatermarkedGif() {
        long startTime = System.currentTimeMillis();
        showLoading();
        addDisposable(Observable.<String>create(emitter -> {
            writeWatermarkedGif(startTime, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String path) {

                        if (!TextUtils.isEmpty(path)) {
                            ShareHelper.shareFile(MISImageBrowserActivity.this, path, getOutputFileName(path), true, "lightyear");
                        } else {
                            ShareHelper.shareFile(MISImageBrowserActivity.this, currentImagePath, getOutputFileName(currentImagePath), false, "lightyear");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ShareHelper.shareFile(MISImageBrowserActivity.this, currentImagePath, getOutputFileName(currentImagePath), false, "lightyear");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                }));
    }

    /**
     * Each player call has its own try, so a failure clearing progress does not stop the pause.
     */
    public void pauseVideo() {
        try {
            JZVideoPlayer.clearSavedProgress(MISImageBrowserActivity.this, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            JZVideoPlayer.goOnPlayOnPause();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Sequence: onCreate, then onResume, skips resuming because paused is false and then sets it.
     * Every later onPause and onResume pair resumes playback.
     */
    public void resumeVideo() {
        if (paused) {
            try {
                JZVideoPlayer.goOnPlayOnResume();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        paused = true;
    }

    /**
     * Every exit that calls finish, including the result-returning ones, gets the fade transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.zallefen_anim_fade_in_center, R.anim.zallefen_anim_fade_out_center);
    }

    @Override
    public void onBackPressed() {
        // In select mode, back also returns the current selection as "M_LIST", but without the
        // "finish" extra the next-step button adds.
        if (selectMode) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("M_LIST", getSelectedPaths());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            try {
                // In view mode, the video player handles back first, for example to leave
                // fullscreen. Only if it declines does the activity close.
                if (JZVideoPlayer.backPress()) {
                    VideoHelper.onBackPress();
                    return;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            super.onBackPressed();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The indicator is shown while paging and hidden again in onPageScrollStateChanged.
        indicator.setVisibility(View.VISIBLE);
        currentPosition = position;
        // The modulo keeps the index in range. A selected page implies a non-empty list, so the
        // divisor is never zero.
        updateSelectIcon(mediaList.get(position % mediaList.size()).selected);


        if (initialPage) {
            initialPage = false;
        }
        if (!selectMode) {
            titleText.setText(titlePrefix + " " + (currentPosition + 1) + "/"
                    + mediaCount);
        } else {
            updateSelectionIndex();
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state. The indicator hides 800 ms after scrolling settles,
        // and selectButton is used only as a handler for the delay.
        if (state == 0) {
            selectButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    indicator.setVisibility(View.GONE);
                }
            }, 800);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mis_select) {
            // The position is taken from the pager again instead of trusting the field, then
            // wrapped and checked before it is used as an index.
            currentPosition = viewPager.getCurrentItem();
            if (mediaCount == 0) {
                return;
            }
            currentPosition = currentPosition % mediaCount;
            if (currentPosition >= mediaList.size()) {
                return;
            }
            MIMediaBean imageBean = mediaList.get(currentPosition);

            boolean select = !imageBean.selected;
            // Selection rules, traced: a second video gives "one video only", and a video with
            // images selected, or an image with a video selected, gives the conflict tip. With a
            // max of 3, selecting a fourth image gives 3+1 > 3 and shows the limit tip.
            if (select) {
                if (imageBean.isVideo) {
                    if (hasVideoSelected) {
                        showTipDialog(getString(R.string.zallefen_string_one_video_only));
                        return;
                    }
                    if (selectedCount > 0) {
                        showTipDialog(getString(R.string.zallefen_string_video_image_confilict));
                        return;
                    }
                    hasVideoSelected = true;
                } else {
                    if (hasVideoSelected) {
                        showTipDialog(getString(R.string.zallefen_string_video_image_confilict));
                        return;
                    }
                    int maxSelected = this.maxSelectCount;
                    if (selectedCount + 1 > maxSelected) {
                        showTipDialog(getString(R.string.zallefen_string_msg_amount_limit, maxSelected));
                        return;
                    }
                }
                // The timestamp records selection order, which init sorts by on the next launch.
                imageBean.selectTime = System.currentTimeMillis();
                selectedCount++;
                selectedMedia.add(imageBean);
            } else {
                if (imageBean.isVideo) {
                    // Clearing the flag on deselect is valid because at most one video can be
                    // selected.
                    hasVideoSelected = false;
                }
                selectedCount--;
                selectedMedia.remove(imageBean);
            }
            // Written only after every rule has passed. A rejected tap returns early and leaves
            // the bean and the counters unchanged.
            imageBean.selected = select;
            updateSelectIcon(select);
            getSelectedAdapter().setData(selectedMedia);
            bottomBlurBackground.setVisibility(selectedMedia.isEmpty() ? View.GONE : View.VISIBLE);
            updateSelectionIndex();
        } else if (v.getId() == R.id.mis_back || v.getId() == R.id.cancel) {
            onBackPressed();
        } else if (v.getId() == R.id.mis_select_count) {

            // Returns the selection with "finish" set to true, which tells it apart from the
            // result onBackPressed returns.
            Intent intent = new Intent();
            intent.putStringArrayListExtra("M_LIST", getSelectedPaths());
            intent.putExtra("finish", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        else if(v.getId() == R.id.btm_btn){
            // The bottom button returns only the current page position, with no selection list.
            Intent intent = new Intent();
            intent.putExtra("select_position", currentPosition);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The mode flags must be read before initViews and init, since both branch on them. init must
     * run before loadData, which reads mediaList and currentPosition.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.init(this);
        setContentView(R.layout.activity_mis_imagebrowser);
        // Select mode is the default when the extra is missing.
        selectMode = getIntent().getBooleanExtra("select_mode", true);
        showBottomButton = getIntent().getBooleanExtra("btmSelectBtnShow", false);
        titlePrefix = ToastUtils.nullToEmpty(getIntent().getStringExtra("title_pre"));

        initViews();
        bindListeners();
        init();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // There may be no current player when no video was played, hence the null check.
            final JZVideoPlayer videoPlayer = JZVideoPlayerManager.getCurrentJzvd();

            // Keep the player alive while it is in fullscreen (screen mode 2).
            if (videoPlayer != null) {
                if (videoPlayer.currentScreen != 2) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


}
