// Stand-in for a Tappx SDK class that c_2.y() builds; it holds nothing.
package com.tappx.a.a.a.a.b;

public class c {
}
