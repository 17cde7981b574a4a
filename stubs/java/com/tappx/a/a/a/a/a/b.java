// Stand-in for a Tappx SDK class built over the shared preferences; it keeps nothing.
package com.tappx.a.a.a.a.a;

import android.content.SharedPreferences;

import com.tappx.a.a.a.a.b.d;

public class b implements d {
    public b(SharedPreferences preferences) {
    }
}
