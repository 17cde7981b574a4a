// Stand-in for a Tappx SDK class that c_2.f() builds; it keeps nothing.
package com.tappx.a.a.a.e;

import com.tappx.a.a.a.c.d;

public class h implements g {
    public h(d d, a_2 a, com.tappx.a.a.a.g.a_2 g) {
    }
}
