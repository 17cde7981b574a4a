// Stand-in for a Tappx SDK class that c_2.b() builds; it keeps nothing.
package com.tappx.a.a.a.a.a.d;

public class a_2 {
    public a_2(com.tappx.a.a.a.e.c.a_2 a) {
    }
}
