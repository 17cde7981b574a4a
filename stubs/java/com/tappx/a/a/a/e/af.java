// Stand-in for a Tappx SDK class whose nested a_2 c_2 makes; it holds nothing.
package com.tappx.a.a.a.e;

import android.content.Context;

public class af {
    public static class a_2 {
        public static a_2 a(Context context) {
            return new a_2();
        }
    }
}
