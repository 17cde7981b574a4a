/*
 * Sets a text view's font from an asset file name, creating a new Typeface on each call.
 */
package com.gallavia.musikplayer.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class BindingAdapters {

    public static void setFont(TextView textView, String fontName) {
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), fontName));
    }
}
