// Stand-in for a Tappx SDK class that c_2.v() builds; it holds nothing.
package com.tappx.a.a.a.j.f;

public class a_2 implements c {
}
