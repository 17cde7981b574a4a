// Stand-in for the Tappx SDK's switch that lets b_2 forward; off unless a test sets it.
package com.tappx.a.a.a.b;

public class b {
    public static boolean c;
}
