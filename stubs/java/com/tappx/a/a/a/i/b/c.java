// Stand-in for the Tappx SDK type that c_2.h() returns.
package com.tappx.a.a.a.i.b;

public interface c {
}
