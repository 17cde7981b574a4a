// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks that do nothing.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }
}
