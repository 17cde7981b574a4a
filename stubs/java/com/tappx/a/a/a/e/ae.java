// Stand-in for a Tappx SDK class that c_2.g() builds; it keeps nothing.
package com.tappx.a.a.a.e;

import android.content.Context;

public class ae {
    public ae(Context context) {
    }
}
