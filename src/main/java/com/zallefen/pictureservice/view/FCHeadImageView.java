package com.zallefen.pictureservice.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

/**
 * A round avatar. It also carries the name of the user it shows.
 */
public class FCHeadImageView extends FCImageView {
    private String name;

    public FCHeadImageView(Context context) {
        this(context, null);
    }

    public FCHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
