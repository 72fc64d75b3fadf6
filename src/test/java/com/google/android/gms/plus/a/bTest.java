/*
 * Checks that b, given a binder, sends it exactly one transaction carrying the call's arguments. b
 * must also return the binder from the reply, wrapped as com.google.android.gms.b.a_2. The Creator
 * binder records what it reads and answers every call with its own binder, so the test can compare
 * both sides.
 */
package com.google.android.gms.plus.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class bTest {
    /** The +1 button creator's stand-in: records each call and answers with a binder of its own. */
    private static class Creator extends Binder {
        /**
         * Returned on every transaction; the test expects result.asBinder() to be this very
         * object.
         */
        final Binder answer = new Binder();
        final List<Object> calls = new ArrayList<Object>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws SecurityException if the caller wrote a different interface token, which
            // fails the test.
            data.enforceInterface("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
            // Reads in the order the test expects the caller to write: code, binder, int, int,
            // string, int. Reading in any other order would scramble the list.
            calls.add(code);
            calls.add(data.readStrongBinder());
            calls.add(data.readInt());
            calls.add(data.readInt());
            calls.add(data.readString());
            calls.add(data.readInt());
            // A reply that is read back as an ordinary interface result starts with this
            // no-exception header, before the binder.
            reply.writeNoException();
            reply.writeStrongBinder(answer);
            return true;
        }
    }

    @Test
    public void callsTheCreatorAndWrapsItsAnswer() throws Exception {
        final Creator creator = new Creator();
        final IBinder wrapped = new Binder();
        final com.google.android.gms.b.a_2 result = new b(creator)
                .a(com.google.android.gms.b.a_2.a_3.a(wrapped), 2, 3, "http://example.com", 4);
        // The transaction code must be 1, and the arguments must arrive unchanged and in call
        // order.
        assertEquals(List.of(1, wrapped, 2, 3, "http://example.com", 4), creator.calls);
        assertSame(creator.answer, result.asBinder());
        new b(creator).a(null, 0, 0, null, 0);
        // Index 6 holds the second call's code and index 7 its binder, so a null argument must
        // cross as a null binder.
        assertNull(creator.calls.get(7));
    }
}
