package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab;

import sync.SyncGuard;
import transport.TransportContext;
import upload.Uploader;

/**
 * c is the attempt number when executed and the index passed to e0 when invoked.
 */
public final class l_2 implements com.applovin.exoplayer2.l.p_2.a_2, SyncGuard.CriticalSection {

    public final Object d;
    public final Object e;
    public final int c;

    public l_2(Object owner, Object item, int index) {
        this.d = owner;
        this.e = item;
        this.c = index;
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.d;
        TransportContext transportContext = (TransportContext) this.e;
        // Reschedules the context with the next attempt, e.g. attempt 2 schedules attempt 3.
        int attempt = this.c;
        ((Uploader) uploader).scheduler.schedule(transportContext, attempt + 1);
        return null;
    }

    @Override
    public void invoke(Object listener) {
        a_2.e0((b_2.a_2) this.d, (ab) this.e, this.c, (b_2) listener);
    }
}
