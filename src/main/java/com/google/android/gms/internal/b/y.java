/*
 * Tracks a connection to the device AnalyticsService held in field b. The connect callback stores
 * the service and the disconnect callback clears it, and each then notifies o(). c() connects on
 * demand by asking aa for a service, a(bi) sends one hit through the held service, and d() unbinds
 * the aa connection through a_2 and drops the service. Every connect path and every successful
 * send calls e(), and f() disconnects only while a service is held.
 */
package com.google.android.gms.internal.b;

import android.content.ComponentName;
import android.os.RemoteException;

import com.google.android.gms.analytics.r;
import com.google.android.gms.common.internal.ab;
import com.google.android.gms.common.stats.a_2;

import java.util.Collections;
import java.util.List;

public final class y extends s {
    private bj b;
    private final ax c;
    final aa a;
    private final ca d;

    protected y(u component) {
        super(component);
        this.d = new ca(component.c());
        this.a = new aa(this);
        this.c = new z(this, component);
    }

    final void a(ComponentName name) {
        r.d();
        // Only a live connection is cleared and announced, so a repeated disconnect callback does
        // nothing.
        if(this.b != null) {
            this.b = null;
            this.a("Disconnected from device AnalyticsService", name);
            this.o().e();
        }

    }

    final void a(bj service) {
        r.d();
        this.b = service;
        this.e();
        this.o().f();
    }

    private final void e() {
        this.d.a();
        this.c.a(bd.A.a().longValue());
    }

    final void f() {
        r.d();
        if(!this.b()) {
            return;
        }

        this.b("Inactivity, disconnecting from device AnalyticsService");
        this.d();
    }

    @Override
    protected final void a() {
    }

    public final boolean a(bi hit) {
        ab.a(hit);
        r.d();
        this.y();
        bj service = this.b;
        if(service == null) {
            return false;
        }

        // hit.f() chooses between the two av endpoint values, and the service always receives an
        // empty list as its fourth argument.
        String endpoint = hit.f() ? av.h() : av.i();
        List<ap> list = Collections.emptyList();

        try {
            service.a(hit.b(), hit.d(), endpoint, list);
            this.e();
            return true;
        }
        catch(RemoteException e) {
            // A RemoteException is logged and reported as false, and field b is left set.
            this.b("Failed to send hits to AnalyticsService");
        }

        return false;
    }

    public final boolean b() {
        r.d();
        this.y();
        if(this.b != null) {
            return true;
        }

        return false;
    }

    public final boolean c() {
        r.d();
        this.y();
        if(this.b != null) {
            return true;
        }

        bj service = this.a.a();
        if(service != null) {
            this.b = service;
            this.e();
            return true;
        }

        return false;
    }

    public final void d() {
        r.d();
        this.y();

        try {
            // Both exceptions from unbinding are ignored, so the held service is still cleared
            // below even when unbinding fails.
            a_2.a().a(this.j(), this.a);
        }
        catch(IllegalArgumentException e) {
        }
        catch(IllegalStateException e) {
        }

        if(this.b != null) {
            this.b = null;
            this.o().e();
        }
    }
}
