/*
 * Builds a y from u and w on Robolectric, then checks the boolean answers of its a, b and c calls
 * in a fixed order. The main looper's clock is advanced between calls to see how those answers
 * change.
 */
package com.google.android.gms.internal.b;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class yTest {
    @Test
    public void sendsOnlyWhileConnectedAndDisconnectsAfterInactivity() {
        final y client = new u(new w(RuntimeEnvironment.getApplication())).b();
        final bi hit = new bi(Collections.singletonMap("type", "event"), 1L, false);
        // Before any c() call, a(hit) is expected to answer false.
        assertFalse(client.a(hit));
        assertTrue(client.c());
        assertTrue(client.a(hit));
        // Idling one millisecond short of bd.A.a() must leave b() true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(bd.A.a() - 1));
        assertTrue(client.b());
        // One more millisecond must turn b() false. After that, a(hit) fails again until c() is
        // called once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(client.b());
        assertFalse(client.a(hit));
        assertTrue(client.c());
        assertTrue(client.a(hit));
    }
}
