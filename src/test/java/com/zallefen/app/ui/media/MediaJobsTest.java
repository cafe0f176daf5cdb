/*
 * Exercises the media picker, the image browser (select mode and GIF saving), the capture screen
 * and the video cache proxy under Robolectric. setUp registers FakeMediaStore under the "media"
 * authority and clears its static row list. The store answers image queries from that list,
 * assigns ids on insert, and backs each written item with a cache file named "media-" plus its id.
 * Helpers build small PNG files, MIMediaBean entries, the picker Intent as the app produces it,
 * and the browser Intent. Tests drive clicks and touch events and read results back through
 * Robolectric shadows. The avatar and cache tests use the backend from SignedIn.server and its
 * upload store.
 */
package com.zallefen.app.ui.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zallefen.app.R;
import com.zallefen.app.base.MultiImagePicker;
import com.zallefen.app.ui.media.video.VideoCacheProxy;
import com.zallefen.app.ui.media.view.CameraView;
import com.zallefen.app.ui.profile.ZallefenEditProfileActivity;
import com.zallefen.app.ui.profile.SignedIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.media.ImageFormatDetector;
import gif.GifDecoder;
import gif.GifEncoder;
import me.nereo.multi_image_selector.MISImageBrowserActivity;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.bean.MIMediaBean;
import stubs.server.Accounts;
import stubs.server.BackendServer;
import stubs.server.Uploads;

/** Picker, browser (select mode, GIF save), capture and the video cache, as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /** The device's media store: rows the test puts in, files written through it. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so rows added by the test and rows inserted by the app share one list. A row's
         * id is its index plus one; setUp empties the list before each test.
         */
        static final List<ContentValues> images = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Builds a cursor holding only the requested projection, filling each column from the
         * matching ContentValues key; a column the row lacks comes back null. Only URIs whose path
         * contains "images" get rows, so any other query gets an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("images")) {
                for (ContentValues row : images) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is computed before the add. The first insert gets _ID 1 and a URI ending in
            // /1, which openFile maps to cache file media-1.
            values.put(MediaStore.MediaColumns._ID, images.size() + 1);
            images.add(values);
            return ContentUris.withAppendedId(uri, images.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Each URI maps to a cache file named from its last segment. MODE_CREATE is OR'd
                // in so writing to a newly inserted row creates the file. Failures are rethrown
                // unchecked.
                File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Reports no MIME type, and delete and update report zero rows affected.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;

    /**
     * Calls SignedIn.server so the backend exists before any test uses it; the returned value is
     * not kept here.
     */
    @BeforeClass
    public static void startBackend() {
        SignedIn.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants camera, audio and storage permissions to every test.
        // aHoldWithoutCameraPermissionLeavesTheButtonAtRest then denies camera and audio again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.images.clear();
        // MediaStore uses the "media" authority, so the app's MediaStore queries and inserts reach
        // FakeMediaStore.
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");
    }

    /**
     * Writes an 8x8 PNG of one opaque color into the cache directory and returns its file.
     */
    private File png(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Builds a browser or picker entry with only the path and the video flag set.
     */
    private static MIMediaBean media(String path, boolean video) {
        MIMediaBean bean = new MIMediaBean();
        bean.path = path;
        bean.isVideo = video;
        return bean;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts one 8x8 PNG row in the media store and returns the picker's intent as the app opens it. */
    private static Intent pickerOver(long id, String path) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // Covers the columns the picker may ask for; any column not set here comes back null from
        // the query.
        row.put(MediaStore.MediaColumns.DATE_ADDED, 1000L);
        row.put(MediaStore.MediaColumns.WIDTH, 8);
        row.put(MediaStore.MediaColumns.HEIGHT, 8);
        FakeMediaStore.images.add(row);

        // A bare FragmentActivity hosts the call. The Intent is taken from its started-for-result
        // queue, so the picker gets exactly the extras MultiImagePicker puts in.
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiImagePicker.openActivityPicker(host, 7, 3, false, true);
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    @Test
    public void pickerReturnsTheChosenMediaStoreImage() throws Exception {
        String path = png("gallery.png").getAbsolutePath();
        Intent open = pickerOver(5L, path);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, open).setup().get();
        // The first fragment's root view is the image grid; clicking row 0 selects the only image.
        RecyclerView grid = (RecyclerView) picker.getSupportFragmentManager().getFragments().get(0).getView();
        SignedIn.clickRow(grid, 0);
        // The done button has no id to use, so it is reached structurally as the first child of
        // the content root's first child.
        View done = ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        done.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Collections.singletonList(path), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void pickerKeepsTheSelectionWhenRecreated() throws Exception {
        String path = png("kept.png").getAbsolutePath();
        Intent open = pickerOver(6L, path);
        ActivityController<MultiImageSelectorActivity> controller = Robolectric.buildActivity(MultiImageSelectorActivity.class, open).setup();
        SignedIn.clickRow((RecyclerView) controller.get().getSupportFragmentManager().getFragments().get(0).getView(), 0);
        // recreate destroys and rebuilds the activity from saved state. The next assert checks the
        // fragment was not added a second time, and the final result checks the selection
        // survived.
        controller.recreate();
        MultiImageSelectorActivity picker = controller.get();
        assertEquals(1, picker.getSupportFragmentManager().getFragments().size());
        View done = ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        done.performClick();

        assertEquals(Collections.singletonList(path), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    /**
     * Opens the browser with the media list, the selection limit and the starting page in the
     * extras the activity reads.
     */
    private MISImageBrowserActivity browse(ArrayList<MIMediaBean> list, int max, int position) {
        Intent intent = new Intent(app, MISImageBrowserActivity.class).putExtra("media", list)
                .putExtra("max_select_count", max).putExtra("position", position);
        return Robolectric.buildActivity(MISImageBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void browserSelectsUnselectsWithinTheLimitAndReturnsThePicks() throws Exception {
        String a = png("a.png").getAbsolutePath();
        String b = png("b.png").getAbsolutePath();
        // a position past the end opens the last item
        MISImageBrowserActivity browser = browse(new ArrayList<>(Arrays.asList(media(a, false), media(b, false))), 1, 2);
        View select = browser.findViewById(R.id.mis_select);
        ViewPager pager = browser.findViewById(R.id.mis_imagebrowser_svp_pager);
        assertEquals(1, pager.getCurrentItem());

        select.performClick();                  // picks b
        pager.setCurrentItem(0, false);
        select.performClick();                  // a is over the limit of 1: refused
        pager.setCurrentItem(1, false);
        select.performClick();                  // b unpicked
        pager.setCurrentItem(0, false);
        select.performClick();                  // now a fits
        // Clicking the count view ends the browse, returning the picks in "M_LIST" along with a
        // true "finish" flag.
        browser.findViewById(R.id.mis_select_count).performClick();

        Intent result = shadowOf(browser).getResultIntent();
        assertEquals(Collections.singletonList(a), result.getStringArrayListExtra("M_LIST"));
        assertTrue(result.getBooleanExtra("finish", false));
    }

    @Test
    public void browserRefusesAnImageBesideAPickedVideo() throws Exception {
        String video = new File(app.getCacheDir(), "clip.mp4").getAbsolutePath();
        String image = png("c.png").getAbsolutePath();
        // The limit is 3, so the refused image below is refused for sitting beside a picked video,
        // not for the count.
        MISImageBrowserActivity browser = browse(new ArrayList<>(Arrays.asList(media(video, true), media(image, false))), 3, 0);
        browser.findViewById(R.id.mis_select).performClick();
        ((ViewPager) browser.findViewById(R.id.mis_imagebrowser_svp_pager)).setCurrentItem(1, false);
        browser.findViewById(R.id.mis_select).performClick();
        // Leaving with back still returns the current selection, here only the video.
        browser.onBackPressed();

        assertEquals(Collections.singletonList(video), shadowOf(browser).getResultIntent().getStringArrayListExtra("M_LIST"));
    }

    @Test
    public void captureTapTakesAPhotoAndConfirmReturnsItsFile() {
        Activity capture = Robolectric.buildActivity(ZallefenMediaCaptureActivity.class).setup().get();
        View record = capture.findViewById(R.id.record_button);
        long t = SystemClock.uptimeMillis();
        // Down and up only 50 ms apart count as a tap, which takes a photo rather than starting a
        // recording.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        capture.findViewById(R.id.confirm_button).performClick();
        idle();

        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Type 1 marks a photo; the held-button test below gets 2 for a video.
        assertEquals(1, result.getIntExtra(ZallefenMediaCaptureActivity.SELECTED_TYPE_PARAM, 0));
        assertTrue(new File(result.getStringExtra(ZallefenMediaCaptureActivity.SELECTED_FILE_PATH_PARAM)).isFile());
    }

    @Test
    public void aHoldWithoutCameraPermissionLeavesTheButtonAtRest() {
        // Overrides the grants from setUp for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity capture = Robolectric.buildActivity(ZallefenMediaCaptureActivity.class).setup().get();
        View record = capture.findViewById(R.id.record_button);
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The release is sent only after the screen has asked for permission, so it ends a hold
        // that already reached the permission request.
        SignedIn.await(() -> shadowOf(capture).getLastRequestedPermission() != null);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();

        // The progress view is gone and the button's scale is back to 1.0, so the button is at
        // rest.
        assertEquals(View.GONE, capture.findViewById(R.id.progress_view).getVisibility());
        assertEquals(1.0f, record.getScaleX(), 0f);
    }

    @Test
    public void aPhotoTakenAfterRetryingAVideoShowsOnTheResult() {
        Activity capture = Robolectric.buildActivity(ZallefenMediaCaptureActivity.class).setup().get();
        View record = capture.findViewById(R.id.record_button);
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The release is sent only once the camera view reports recording, so the 1500 ms hold
        // ends a video rather than being read as a tap.
        SignedIn.await(((CameraView) capture.findViewById(R.id.camera_view))::isRecording);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        capture.findViewById(R.id.play_button).performClick();
        // Retry discards the recorded video, and the tap that follows takes a photo on the same
        // screen.
        capture.findViewById(R.id.retry_button).performClick();
        t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();

        assertTrue(capture.findViewById(R.id.photo_preview).isShown());
    }

    @Test
    public void heldRecordButtonRecordsAVideoThatPreviewsAndUploadsAsTheAvatar() throws Exception {
        Accounts.User me = SignedIn.signIn(0);
        Activity edit = Robolectric.buildActivity(ZallefenEditProfileActivity.class).setup().get();
        edit.findViewById(R.id.iv_avatar).performClick();
        // Choosing the take-photo item opens the capture screen for a result. The Intent it
        // started is reused to launch the capture screen, so the screen gets the edit screen's
        // extras.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.zallefen_string_take_photo));
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(ZallefenMediaCaptureActivity.class, open).setup().get();
        View record = capture.findViewById(R.id.record_button);
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        SignedIn.await(((CameraView) capture.findViewById(R.id.camera_view))::isRecording);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        VideoView player = capture.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        capture.findViewById(R.id.play_button).performClick();
        // Play starts the VideoView on the recorded clip.
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
        capture.findViewById(R.id.confirm_button).performClick();

        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(2, result.getIntExtra(ZallefenMediaCaptureActivity.SELECTED_TYPE_PARAM, 0));
        // The player's path is the recorded file, and the result must name the same file.
        File video = new File(shadowOf(player).getVideoPath());
        assertEquals(video.getPath(), result.getStringExtra(ZallefenMediaCaptureActivity.SELECTED_FILE_PATH_PARAM));
        assertTrue(video.length() > 0);
        shadowOf(edit).receiveResult(open, Activity.RESULT_OK, result);
        // Waits for the dialog shown while the result is handled to close. Back then leads to the
        // upload, and the test waits until the account lists it.
        SignedIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        edit.onBackPressed();
        SignedIn.await(() -> !me.media.isEmpty());
        // The first media entry's first element is the upload id in the backend's store. Type 2
        // and identical bytes prove the video itself became the avatar.
        Uploads.File stored = SignedIn.server().uploads.get(me.media.get(0)[0]);
        assertEquals(2, stored.type());
        assertArrayEquals(Files.readAllBytes(video.toPath()), stored.bytes);
    }

    @Test
    public void videoCacheServesTheBackendFileThenItsCachedCopy() throws Exception {
        // 200,000 bytes where byte i is (byte) i, a pattern that repeats every 256 bytes, so a
        // shifted or truncated copy fails the array comparison.
        byte[] bytes = new byte[200_000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        BackendServer backend = SignedIn.server();
        Uploads.File file = backend.uploads.store(1, "clip.mp4", "video/mp4", bytes);
        String url = backend.uploads.url(file.id);

        // The first request goes through a loopback HTTP proxy, and reading it fully must give
        // back the backend's bytes.
        String first = VideoCacheProxy.Companion.getInstance().getProxyUrl(url);
        assertTrue(first, first.startsWith("http://127.0.0.1:"));
        try (InputStream in = new URL(first).openStream()) {
            assertArrayEquals(bytes, readAll(in));
        }
        String second = null;
        // Polls up to 100 times, 20 ms apart (about 2 s), until the proxy hands out a file: URL,
        // which shows the cached copy is complete.
        for (int i = 0; i < 100 && (second == null || !second.startsWith("file:")); i++) {
            Thread.sleep(20);
            second = VideoCacheProxy.Companion.getInstance().getProxyUrl(url);
        }
        assertTrue(second, second.startsWith("file:"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(Uri.parse(second).getPath()).toPath()));
    }

    @Test
    public void savingAGifWithWatermarkTextReencodesItFrameByFrameIntoTheGallery() throws Exception {
        File gif = new File(app.getCacheDir(), "anim.gif");
        try (FileOutputStream out = new FileOutputStream(gif)) {
            // Builds a two-frame 8x8 GIF with a frame delay of 100, one solid color per frame.
            GifEncoder encoder = new GifEncoder();
            encoder.setOutputStream(out);
            encoder.setFrameDelay(100);
            for (int color : new int[]{0xFFFF0000, 0xFF0000FF}) {
                Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                frame.eraseColor(color);
                encoder.addFrame(frame);
            }
            encoder.finish();
        }
        // select_mode false opens the browser for viewing. water_mark_text gives the "@me" text
        // that saving applies.
        Intent intent = new Intent(app, MISImageBrowserActivity.class).putExtra("select_mode", false)
                .putExtra("media", new ArrayList<>(Collections.singletonList(media(gif.getAbsolutePath(), false))))
                .putExtra("water_mark_text", "@me");
        MISImageBrowserActivity browser = Robolectric.buildActivity(MISImageBrowserActivity.class, intent).setup().get();
        ViewPager pager = browser.findViewById(R.id.mis_imagebrowser_svp_pager);
        // A long press on the shown page opens the dialog holding the save item.
        pager.getChildAt(0).performLongClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), browser.getString(R.string.zallefen_string_save_img));
        // Saving runs asynchronously; a row appearing in FakeMediaStore marks its end.
        SignedIn.await(() -> !FakeMediaStore.images.isEmpty());

        assertTrue(FakeMediaStore.images.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".gif"));
        // The first insert gets id 1, so openFile wrote the saved image to media-1.
        File saved = new File(app.getCacheDir(), "media-1");
        assertEquals(ImageFormatDetector.GIF, ImageFormatDetector.detectFormat(saved));
        GifDecoder decoder = new GifDecoder();
        decoder.read(new FileInputStream(saved), (int) saved.length());
        // Two frames after decoding shows the save kept the animation rather than writing one
        // flattened image.
        assertEquals(2, decoder.getFrameCount());
    }

    /**
     * Depth-first search that clicks the first TextView (Buttons included) whose text equals text
     * exactly. It stops as soon as a click reports it was handled.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at end of stream, which ends the loop; with a non-empty buffer a
        // blocking read never returns 0.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
