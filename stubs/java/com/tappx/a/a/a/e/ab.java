// Stand-in for the Tappx SDK type that g_2.b() returns.
package com.tappx.a.a.a.e;

public interface ab {
}
