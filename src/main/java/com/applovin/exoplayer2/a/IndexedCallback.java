package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import upload.Uploader;

/**
 * index is the attempt number when executed and the index passed to e0 when invoked.
 */
public final class IndexedCallback implements com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection {

    public final Object owner;
    public final Object item;
    public final int index;

    public IndexedCallback(Object owner, Object item, int index) {
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.owner;
        TransportContext transportContext = (TransportContext) this.item;
        // Reschedules the context with the next attempt, e.g. attempt 2 schedules attempt 3.
        int attempt = this.index;
        uploader.scheduler.schedule(transportContext, attempt + 1);
        return null;
    }

    @Override
    public void invoke(Object listener) {
        a_2.e0((b_2.a_2) this.owner, (ab) this.item, this.index, (b_2) listener);
    }
}
