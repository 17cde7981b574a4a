// Stand-in for the Tappx SDK type behind c_2.e().
package com.tappx.a.a.a.i.a;

public interface a_2 {
}
