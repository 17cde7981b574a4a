// Stand-in for a Tappx SDK class whose nested b c_2 makes; it holds nothing.
package com.tappx.a.a.a.e;

import android.content.Context;

public class ad {
    public static class b {
        public static b a(Context context) {
            return new b();
        }
    }
}
