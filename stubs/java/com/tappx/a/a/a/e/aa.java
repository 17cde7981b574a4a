// Stand-in for the Tappx SDK type whose nested a_2 g_2 lists.
package com.tappx.a.a.a.e;

public interface aa {
    interface a_2 {
    }
}
