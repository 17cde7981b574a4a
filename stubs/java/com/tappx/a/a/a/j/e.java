// Stand-in for a Tappx SDK class that g_2.a() builds; it keeps nothing.
package com.tappx.a.a.a.j;

public class e {
    public e(String h, String i, String j) {
    }
}
