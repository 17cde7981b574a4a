// Stand-in for the Tappx SDK class behind c_2.e(); it keeps nothing.
package com.tappx.a.a.a.i.a;

import com.tappx.a.a.a.c.a.c;

public class b implements a_2 {
    public b(c c) {
    }
}
