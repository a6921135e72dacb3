// Stand-in for Google Mobile Ads: hears of an ad's events (none come here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
