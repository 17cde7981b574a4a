// Stand-in for the Tappx SDK interface that b_2 implements.
package com.tappx.a.a.a.a;

public interface a_2 {
    void a();
}
