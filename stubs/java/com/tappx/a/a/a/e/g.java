// Stand-in for the Tappx SDK type that c_2.f() returns.
package com.tappx.a.a.a.e;

public interface g {
}
