package com.zallefen.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's image view: a Fresco drawee that ImageUtils loads into.
 */
public class FCImageView extends SimpleDraweeView {
    public FCImageView(Context context) {
        super(context);
    }

    public FCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
