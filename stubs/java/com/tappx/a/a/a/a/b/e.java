// Stand-in for a Tappx SDK type that c_2 passes to a.b.b.
package com.tappx.a.a.a.a.b;

public interface e {
}
