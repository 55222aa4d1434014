/*
 * TextView that replaces its typeface with one loaded from the app's assets whenever it is
 * inflated from a layout.
 */
package com.rallafen.ntou;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the asset font db/times.ttf.
 */
public class MyTextView extends TextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "db/times.ttf"));
    }
}
