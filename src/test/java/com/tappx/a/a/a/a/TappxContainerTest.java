/*
 * Checks two behaviours of bundled library classes under Robolectric. The first is that one
 * accessor hands back a single shared object. The second is that a forwarding object calls through
 * only while a static flag is true.
 */
package com.tappx.a.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.tappx.a.a.a.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TappxContainerTest {

    @Test
    public void containerIsOneInstanceWithItsSharedPartsBuiltOnce() {
        // The test expects the same object whether given the application or its base context, and
        // repeated c() and e() calls to return one object each.
        Application app = RuntimeEnvironment.getApplication();
        c_2 container = c_2.a(app);
        assertSame(container, c_2.a(app.getBaseContext()));
        assertSame(container.c(), container.c());
        assertSame(container.e(), container.e());
    }

    @Test
    public void forwardActsOnlyWhileItsFlagIsSet() {
        final int[] calls = {0};
        // The anonymous subclass just counts a() calls so the forwarding can be observed.
        b_2 forward = new b_2(new com.tappx.a.a.a.a.b.b(null, null, null, null, null, null) {
            @Override
            public void a() {
                calls[0]++;
            }
        });
        // The flag is static and outlives the test, so it is set explicitly before each call.
        com.tappx.a.a.a.b.b.c = false;
        forward.a();
        assertEquals(0, calls[0]);
        com.tappx.a.a.a.b.b.c = true;
        forward.a();
        assertEquals(1, calls[0]);
    }
}
