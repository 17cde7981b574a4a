// Stand-in for the Tappx SDK class that g_2.b() builds; there is no SDK, so it keeps nothing.
package com.tappx.a.a.a.e;

import java.util.List;

public class ac implements ab {
    public ac(List<aa.a_2> list) {
    }
}
