// Stand-in for the Facebook Audience Network's AdView: a plain View; there is no ad network, so nothing loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void a() {
    }

    public void b() {
    }
}
