// Stand-in for the Tappx SDK object that b_2 forwards to; there is no SDK, so a() does nothing.
package com.tappx.a.a.a.a.b;

public class b {
    public b(com.tappx.a.a.a.j.f.c c, d d, e e, c c2, a_2 a, com.tappx.a.a.a.l l) {
    }

    public void a() {
    }
}
