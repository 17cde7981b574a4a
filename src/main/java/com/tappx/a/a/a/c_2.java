/*
 * Builds and wires the SDK's shared objects from one application context. A single instance is
 * made lazily with double-checked locking. Its constructor first runs the initializer in p(), then
 * sets up four j_2 holders whose factories call back into this object's own builder methods.
 * Public getters hand out a fresh object on each call, delegate to another class's static
 * a(context) lookup, or read one of the j_2 holders. Private helpers supply the constructor
 * arguments those builders need.
 */
package com.tappx.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tappx.a.a.a.c.a.c;
import com.tappx.a.a.a.c.a.i;
import com.tappx.a.a.a.c.d;
import com.tappx.a.a.a.c.e;
import com.tappx.a.a.a.c.f;
import com.tappx.a.a.a.c.g;
import com.tappx.a.a.a.e.ad;
import com.tappx.a.a.a.e.ae;
import com.tappx.a.a.a.e.af;
import com.tappx.a.a.a.e.h;
import com.tappx.a.a.a.e.m;
import com.tappx.a.a.a.i.a.b;

/**
 * Container to store application singletons
 */
public class c_2 {
    /**
     * Set from getApplicationContext() when built through a(Context); the constructor is public,
     * so a direct caller may pass any context.
     */
    private final Context b_3;

    // Lazily created shared instances
    private final j_2<c> c_3;
    private final j_2<com.tappx.a.a.a.i.a.a_2> d_3;
    private final j_2<d> e;
    private final j_2<com.tappx.a.a.a.g.a_2> f;

    private static volatile c_2 a;

    public c_2(final Context b_3) {
        this.b_3 = b_3;
        // p() runs before the holders are assigned, so it must not reach any method that reads
        // c_3, d_3, e or f, which are still null at that point.
        p();

        c_3 = new j_2<>(new j_2.a_2() {
            public c a() {
                return new i(c_2.this.b_3);
            }

            @Override
            public Object b() {
                return a();
            }
        });

        d_3 = new j_2<>(new j_2.a_2() {
            public com.tappx.a.a.a.i.a.a_2 a() {
                // Builds on t(), so the c_3 holder supplies this object's argument.
                return new b(c_2.this.t());
            }

            @Override
            public Object b() {
                return a();
            }
        });

        // This factory pulls in t(), a(), q(), h() and s(), and a() in turn calls j(), k(), m(),
        // l() and n(), so c() draws on many of the other builders.
        e = new j_2<>(new j_2.a_2() {
            public d a() {
                return new e(
                        c_2.this.t(),
                        c_2.this.a(),
                        c_2.this.q(),
                        c_2.this.h(),
                        c_2.this.s()
                );
            }

            @Override
            public Object b() {
                return a();
            }
        });

        f = new j_2<>(new j_2.a_2() {
            public com.tappx.a.a.a.g.a_2 a() {
                return new com.tappx.a.a.a.g.a_2(c_2.this.h(), c_2.this.i());
            }

            @Override
            public Object b() {
                return a();
            }
        });
    }

    /**
     * The volatile field lets the unsynchronized read skip the lock once it is set. The second
     * check inside the lock stops two threads that both saw null from building two instances.
     */
    public static c_2 a(Context context) {
        if(a == null) {
            synchronized (c_2.class) {
                if(a == null) {
                    a = new c_2(context.getApplicationContext());
                }
            }
        }
        return a;
    }

    /**
     * Feeds the default SharedPreferences of the stored context into the com.tappx.a.a.a.a.a.b
     * constructor.
     */
    private com.tappx.a.a.a.a.b.d A() {
        return new com.tappx.a.a.a.a.a.b(B());
    }

    // Retrieves the shared preferences
    private SharedPreferences B() {
        return PreferenceManager.getDefaultSharedPreferences(b_3);
    }

    private void p() {
        com.tappx.a.a.a.c.a_2 initializer = new com.tappx.a.a.a.c.a_2(b_3);
        initializer.a();
    }

    private com.tappx.a.a.a.c.c.a_2 q() {
        return new com.tappx.a.a.a.c.c.a_2(b_3, r());
    }

    private f r() {
        return new f();
    }

    private String s() {
        return com.tappx.a.a.a.b.a_2.a();
    }

    private c t() {
        return c_3.a();
    }

    private com.tappx.a.a.a.g.a_2 u() {
        return f.a();
    }

    private com.tappx.a.a.a.j.f.c v() {
        return new com.tappx.a.a.a.j.f.a_2();
    }

    private l w() {
        return new l();
    }

    private com.tappx.a.a.a.a.b.a_2 x() {
        return new com.tappx.a.a.a.a.a.a_2(
                t(),
                b(),
                s()
        );
    }

    private com.tappx.a.a.a.a.b.c y() {
        return new com.tappx.a.a.a.a.b.c();
    }

    private com.tappx.a.a.a.a.b.e z() {
        return new com.tappx.a.a.a.a.a.c(b_3);
    }

    public g.a_2 a() {
        return new g.a_2(
                b_3,
                r(),
                j(),
                k(),
                m(),
                l(),
                n()
        );
    }

    /**
     * x() also calls this, so each x() call gets a fresh object built around the k() lookup.
     */
    public com.tappx.a.a.a.a.a.d.a_2 b() {
        return new com.tappx.a.a.a.a.a.d.a_2(k());
    }

    public d c() {
        return e.a();
    }

    public com.tappx.a.a.a.e.a_2 d() {
        return new com.tappx.a.a.a.e.a_2();
    }

    public com.tappx.a.a.a.i.a.a_2 e() { return d_3.a(); }

    public com.tappx.a.a.a.e.g f() {
        return new h(
                c(),
                d(),
                u()
        );
    }

    public ae g() {
        return new ae(b_3);
    }

    public com.tappx.a.a.a.i.b.c h() {
        return com.tappx.a.a.a.i.b.d.a(b_3);
    }

    public com.tappx.a.a.a.a.a_2 i() {
        return com.tappx.a.a.a.a.b_2.a(b_3);
    }

    public m.a_2 j() {
        return m.a_2.a(b_3);
    }

    public com.tappx.a.a.a.e.c.a_2 k() {
        return com.tappx.a.a.a.e.c.a_2.a(b_3);
    }

    public af.a_2 l() {
        return af.a_2.a(b_3);
    }

    public com.tappx.a.a.a.e.i.a_2 m() {
        return com.tappx.a.a.a.e.i.a_2.a(b_3);
    }

    public ad.b n() {
        return ad.b.a(b_3);
    }

    /**
     * Every call constructs a new object from six freshly built parts, and x() among them also
     * reads the c_3 holder through t().
     */
    public com.tappx.a.a.a.a.b.b o() {
        return new com.tappx.a.a.a.a.b.b(
                v(),
                A(),
                z(),
                y(),
                x(),
                w()
        );
    }
}
