/*
 * Exposes a lazily created process-wide instance that fetches c_2's singleton once and builds
 * objects from it. b() wraps a list of three factory objects, made fresh on each call, in an ac.
 * Each of them receives the shared e() object from c_2, and the com.tappx.a.a.a.e.b.a_2 one also
 * gets c().
 */
package com.tappx.a.a.a;

import android.content.Context;

import com.tappx.a.a.a.c.d;
import com.tappx.a.a.a.e.aa;
import com.tappx.a.a.a.e.ab;
import com.tappx.a.a.a.e.ac;
import com.tappx.a.a.a.e.b;
import com.tappx.a.a.a.e.r;
import com.tappx.a.a.a.e.y;
import com.tappx.a.a.a.j.e;

import java.util.ArrayList;
import java.util.List;

public class g_2 {

    private final c_2 b;
    private static volatile g_2 a;

    public g_2(Context context) {
        // c_2.a switches to the application context itself, so the context passed in is not held
        // here.
        b = c_2.a(context);
    }

    public static g_2 a(Context context) {
        if(a == null) {
            synchronized (g_2.class) {
                if(a == null) {
                    a = new g_2(context);
                }
            }
        }
        return a;
    }

    /**
     * Each call makes a new e from three static fields of com.tappx.a.a.a.b.a_2.a_3.
     */
    public e a() {
        return new e(
                com.tappx.a.a.a.b.a_2.a_3.h,
                com.tappx.a.a.a.b.a_2.a_3.i,
                com.tappx.a.a.a.b.a_2.a_3.j);
    }

    public ab b() {
        return new ac(c());
    }

    private List<aa.a_2> c() {
        List<aa.a_2> list = new ArrayList<aa.a_2>();
        list.add(new y.a_2(e()));
        list.add(new b.a_2(e(), d()));
        list.add(new r.a_2(e()));
        return list;
    }

    private d d() {
        return b.c();
    }

    private com.tappx.a.a.a.i.a.a_2 e() {
        return b.e();
    }
}
