// Stand-in for a Tappx SDK type that c_2.v() returns.
package com.tappx.a.a.a.j.f;

public interface c {
}
