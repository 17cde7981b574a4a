// Stand-in for a Tappx SDK type that c_2 shares.
package com.tappx.a.a.a.c;

public interface d {
}
