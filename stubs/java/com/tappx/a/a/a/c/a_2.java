// Stand-in for the Tappx SDK initializer that c_2 runs first; there is no SDK, so it does nothing.
package com.tappx.a.a.a.c;

import android.content.Context;

public class a_2 {
    public a_2(Context context) {
    }

    public void a() {
    }
}
