// Stand-in for the triangle pattern view: a pattern renderer is not rebuilt here. Its drawable fills
// the view's background with the chosen palette's colours.
package com.manolovn.trianglify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TrianglifyView extends View {
    private final TrianglifyDrawable drawable = new TrianglifyDrawable();

    public TrianglifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(drawable);
    }

    public TrianglifyDrawable getDrawable() {
        return drawable;
    }
}
