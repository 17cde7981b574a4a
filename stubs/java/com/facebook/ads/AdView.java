// Stand-in for the Facebook Audience Network's AdView: an empty FrameLayout; there is no ad network, so nothing loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void a() {
    }

    public void b() {
    }
}
