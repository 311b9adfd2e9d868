// Stand-in for the Google Mobile Ads SDK, which is not served here: no ads are fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in banner: loading a request fills the banner's place with a plain grey placeholder.
 */
public class AdView extends View
{
    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Paints a dark grey placeholder and fetches nothing, unlike the SDK, which requests and shows
     * a banner.
     */
    public void loadAd(AdRequest adRequest)
    {
        setBackgroundColor(Color.DKGRAY);
    }
}
