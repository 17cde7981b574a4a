// Stand-in for a Tappx SDK class that c_2.o() hands to a.b.b; there is no SDK, so it holds nothing.
package com.tappx.a.a.a;

public class l {
}
