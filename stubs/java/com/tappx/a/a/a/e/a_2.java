// Stand-in for a Tappx SDK class that c_2.d() builds; it holds nothing.
package com.tappx.a.a.a.e;

public class a_2 {
}
