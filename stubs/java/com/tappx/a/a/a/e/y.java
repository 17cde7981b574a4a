// Stand-in for a Tappx SDK class whose nested a_2 g_2 lists; it keeps nothing.
package com.tappx.a.a.a.e;

public class y {
    public static class a_2 implements aa.a_2 {
        public a_2(com.tappx.a.a.a.i.a.a_2 a) {
        }
    }
}
