// Stand-in for the ad service's banner view: an ad service is not rebuilt here. It takes its place in
// the layouts and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /**
     * Ignores the ad size and unit attributes that the real AdView reads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes no network call and shows no ad. */
    public void loadAd(AdRequest request) {
    }
}
