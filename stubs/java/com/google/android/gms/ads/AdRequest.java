// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder; the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder c(String keyword) {
            return this;
        }

        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
