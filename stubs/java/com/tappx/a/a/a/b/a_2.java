// Stand-in for the Tappx SDK's constants class; there is no SDK, so the values are unset.
package com.tappx.a.a.a.b;

public class a_2 {
    public static String a() {
        return null;
    }

    public static class a_3 {
        public static String h, i, j;
    }
}
