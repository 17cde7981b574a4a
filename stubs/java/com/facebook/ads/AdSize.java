// Stand-in for the Facebook Audience Network's AdSize; only the banner size the app names.
package com.facebook.ads;

public class AdSize {
    public static final AdSize c = new AdSize();
}
