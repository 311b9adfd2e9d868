// Stand-in for the Google Mobile Ads SDK, which is not served here: no ads are fetched or shown.
package com.google.android.gms.ads;

/**
 * Stand-in: a request carries no targeting.
 */
public class AdRequest
{
    private AdRequest()
    {
    }

    public static class Builder
    {
        /**
         * Only build() exists here; the SDK's Builder also sets keywords and other targeting.
         */
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
