// Stand-in for the Tappx SDK factory behind c_2.h(); it holds nothing.
package com.tappx.a.a.a.i.b;

import android.content.Context;

public class d implements c {
    public static c a(Context context) {
        return new d();
    }
}
