// Stand-in for a Tappx SDK class that c_2.q() builds; it keeps nothing.
package com.tappx.a.a.a.c.c;

import android.content.Context;

import com.tappx.a.a.a.c.f;

public class a_2 {
    public a_2(Context context, f f) {
    }
}
