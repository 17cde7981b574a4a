// Stand-in for a Tappx SDK class that c_2.x() builds; it keeps nothing.
package com.tappx.a.a.a.a.a;

public class a_2 implements com.tappx.a.a.a.a.b.a_2 {
    public a_2(com.tappx.a.a.a.c.a.c c, com.tappx.a.a.a.a.a.d.a_2 d, String s) {
    }
}
