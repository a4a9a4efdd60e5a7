// Stand-in for AdMob's banner view (see MobileAds): a filled banner shows as a grey strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        if (MobileAds.filling) {
            // Only tints the view: no banner is drawn and no AdListener is ever told.
            setBackgroundColor(Color.LTGRAY);
        }
    }
}
