/*
 * Initializes the Mobile Ads SDK with an id from string resources, and loads a default ad request
 * into a view's adView child.
 */
package boxing.util;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import timer.boxing.R;

public class AdUtil
{
    public static void initMobileAds(final Context ctx)
    {
        MobileAds.initialize(ctx, ctx.getString(R.string.banner_add_unit_id)
        );
    }

    public static void initAdView(final View view)
    {
        // With no adView child this is null, and loadAd throws.
        final AdView adView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }

}
