/*
 * Stand-in for SimpleRatingBar (com.willy.ratingbar, not served by Maven Central): five stars; a
 * tap on a star sets the rating to its number.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private float rating;

    /**
     * Star count and the other layout attributes are ignored here, so there are always five text
     * stars; the library reads them from the layout.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i <= STARS; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(28);
            final int value = i;
            star.setOnClickListener(v -> setRating(value));
            addView(star);
        }
        setRating(0);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(rating, STARS));
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.rating ? Color.rgb(0xFF, 0xB8, 0x00) : Color.LTGRAY);
        }
    }
}
