// Stand-in for a Tappx SDK class that c_2.z() builds; it keeps nothing.
package com.tappx.a.a.a.a.a;

import android.content.Context;

import com.tappx.a.a.a.a.b.e;

public class c implements e {
    public c(Context context) {
    }
}
