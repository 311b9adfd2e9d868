// Stand-in for the Google Mobile Ads SDK, which is not served here: no ads are fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in: initialising the ads SDK does nothing.
 */
public class MobileAds
{
    /**
     * Empty here; the SDK's initialize sets up its ad services.
     */
    public static void initialize(Context context, String applicationCode)
    {
    }
}
