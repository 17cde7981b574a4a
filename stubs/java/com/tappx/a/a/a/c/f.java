// Stand-in for a Tappx SDK class that c_2.r() builds; it holds nothing.
package com.tappx.a.a.a.c;

public class f {
}
