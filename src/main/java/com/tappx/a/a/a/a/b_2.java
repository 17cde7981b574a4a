/*
 * Keeps one process-wide instance, created lazily under double-checked locking from the
 * application context. Its a() forwards to the object built by c_2.a(context).o(), but only while
 * the static flag com.tappx.a.a.a.b.b.c is true.
 */
package com.tappx.a.a.a.a;

import android.content.Context;

import com.tappx.a.a.a.a.b.b;
import com.tappx.a.a.a.c_2;

public class b_2 implements a_2 {
    private final b b_3;
    private static volatile a_2 a;

    protected b_2(Context context) {
        this(c_2.a(context).o());
    }

    protected b_2(b b_3) {
        this.b_3 = b_3;
    }

    public static final a_2 a(Context context) {
        if(a == null) {
            synchronized (b_2.class) {
                if(a == null) {
                    a = new b_2(context.getApplicationContext());
                }
            }
        }
        return a;
    }

    @Override
    public void a() {
        if(com.tappx.a.a.a.b.b.c) {
            b_3.a();
        }
    }
}
