package me.nereo.multi_image_selector;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Pages fade and shrink a little as they slide out of the browser. */
public class BrowserPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - offset * 0.5f);
        page.setScaleX(1f - offset * 0.1f);
        page.setScaleY(1f - offset * 0.1f);
    }
}
