// Stand-in for the Tappx SDK's TappxBanner: an empty FrameLayout whose load goes through the SDK's container.
package com.tappx.sdk.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TappxBanner extends FrameLayout {
    public TappxBanner(Context context) {
        super(context);
    }

    public TappxBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b() {
        com.tappx.a.a.a.g_2.a(getContext()).b();
    }

    public void a() {
    }
}
