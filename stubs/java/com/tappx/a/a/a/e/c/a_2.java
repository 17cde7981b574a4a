// Stand-in for a Tappx SDK class that c_2 makes; it holds nothing.
package com.tappx.a.a.a.e.c;

import android.content.Context;

public class a_2 {
    public static a_2 a(Context context) {
        return new a_2();
    }
}
