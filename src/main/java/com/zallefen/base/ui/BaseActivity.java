/*
 * Gives each screen a loading dialog built on first use, a container of RxJava subscriptions
 * cleared on destroy, a foreground flag, and permission callbacks keyed by request code. onDestroy
 * hides the dialog and disposes the stored subscriptions before the framework's own teardown. A
 * permission request made through requestPermissions with a callback is answered in
 * onRequestPermissionsResult, which looks the callback up and removes it. Several methods are
 * alternate names that forward to a single implementation.
 */
package com.zallefen.base.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zallefen.base.dlg.FcCommonDlg;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: a loading dialog, the requests that die with the screen, the foreground
 * flag, density and colour helpers, and runtime-permission callbacks.
 */
public class BaseActivity extends AppCompatActivity {

    /** True between onResume and onPause. */
    protected boolean foreground;

    /**
     * Disposed once, in onDestroy, and a disposed CompositeDisposable disposes anything added
     * later at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds one callback per request code, so a second request with the same code replaces the
     * first.
     */
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    /**
     * Built by the first showLoadingText call and reused for the rest of the screen's life.
     */
    private FcCommonDlg loadingDialog;
    private TextView loadingText;

    /** Receives the result of {@link #requestPermissions(String[], int, PermissionCallback)}. */
    public interface PermissionCallback {
        void onResult(@NonNull String[] permissions, @NonNull int[] grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        foreground = false;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before disposal and before super, so no dialog stays attached to the closing
        // window.
        hideLoading();
        disposables.dispose();
        super.onDestroy();
    }

    public boolean isForeground() {
        return foreground;
    }

    public void showLoading() {
        showLoadingText(null);
    }

    public void showLoadingText(String text) {
        // Nothing is shown once the screen is finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingText = new TextView(this);
            // 20 dp is the padding and, halved, the corner radius: at density 2 that gives 40 px
            // padding and 20 px corners.
            int pad = dp2px(20);
            loadingText.setPadding(pad, pad, pad, pad);
            loadingText.setTextColor(Color.WHITE);
            GradientDrawable bg = new GradientDrawable();
            // Black at 0xCC alpha, 204 of 255, which is 80%.
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            loadingText.setBackground(bg);
            loadingDialog = new FcCommonDlg(this);
            // The one-argument form sets the content with no listener, so no bind callbacks run.
            loadingDialog.setContentView(loadingText);
            // Back presses and outside taps cannot close it, so only hideLoading does.
            loadingDialog.setCancelable(false);
        }
        // A null text shows an ellipsis, and a call while the dialog is already showing only
        // changes the text.
        loadingText.setText(text == null ? "…" : text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    /** The disposable is disposed when the screen is destroyed. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addRequest(Disposable disposable) {
        addDisposable(disposable);
    }

    public void launchActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public int getColorCompat(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public int getColorRes(int colorRes) {
        return getColorCompat(colorRes);
    }

    public int colorOf(int colorRes) {
        return getColorCompat(colorRes);
    }

    public int getColorValue(int colorRes) {
        return getColorCompat(colorRes);
    }

    /** dp to px, rounded. */
    public int dp2px(float dp) {
        // At density 2.75, 10 dp gives 27.5, which rounds to 28.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public int toPx(float dp) {
        return dp2px(dp);
    }

    public int scaleByDensityBase(float dp) {
        return dp2px(dp);
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        // Stored before asking, so the answer can find the callback.
        permissionCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before it is called, so each callback runs at most once per request, and an
            // answer with no stored callback is ignored.
            permissionCallbacks.remove(requestCode);
            callback.onResult(permissions, grantResults);
        }
    }
}
