// Stand-in for the Tappx SDK class behind c_2.c(); it keeps nothing.
package com.tappx.a.a.a.c;

public class e implements d {
    public e(com.tappx.a.a.a.c.a.c c, g.a_2 a, com.tappx.a.a.a.c.c.a_2 a2,
            com.tappx.a.a.a.i.b.c c2, String s) {
    }
}
