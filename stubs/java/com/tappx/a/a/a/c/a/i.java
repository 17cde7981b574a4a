// Stand-in for the Tappx SDK class behind c_2's shared c; it keeps nothing.
package com.tappx.a.a.a.c.a;

import android.content.Context;

public class i implements c {
    public i(Context context) {
    }
}
