// Stand-in for the Google Mobile Ads SDK (an ad service): no ads are fetched.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
