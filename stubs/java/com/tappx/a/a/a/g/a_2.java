// Stand-in for a Tappx SDK class that c_2 shares; it keeps nothing.
package com.tappx.a.a.a.g;

public class a_2 {
    public a_2(com.tappx.a.a.a.i.b.c c, com.tappx.a.a.a.a.a_2 a) {
    }
}
