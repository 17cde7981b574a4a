// Stand-in for a Tappx SDK class whose nested a_2 c_2.a() builds; it keeps nothing.
package com.tappx.a.a.a.c;

import android.content.Context;

import com.tappx.a.a.a.e.ad;
import com.tappx.a.a.a.e.af;
import com.tappx.a.a.a.e.m;

public class g {
    public static class a_2 {
        public a_2(Context context, f f, m.a_2 m, com.tappx.a.a.a.e.c.a_2 c,
                com.tappx.a.a.a.e.i.a_2 i, af.a_2 af, ad.b ad) {
        }
    }
}
