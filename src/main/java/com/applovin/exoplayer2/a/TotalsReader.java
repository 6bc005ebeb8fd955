package com.applovin.exoplayer2.a;

import android.database.Cursor;

import java.util.Map;

import app.startup.SQLiteStore;

/**
 * One callback object beside MultiCallback; kind 4, the one in use, reads per-key totals from the
 * cursor's rows into the map and builds the records.Cursor from them.
 */
public final class TotalsReader implements SQLiteStore.DatabaseFunction<Cursor, records.Cursor> {

    public final int kind;
    public final Object store;
    public final Object totals;
    public final Object builder;

    public TotalsReader(Object store, Object totals, Object builder, int kind) {
        this.kind = kind;
        this.store = store;
        this.totals = totals;
        this.builder = builder;
    }

    @Override
    public records.Cursor apply(Cursor cursor) {
        Map<String, Long> totals = (Map<String, Long>) this.totals;
        records.Cursor.Builder builder = (records.Cursor.Builder) this.builder;
        // First column the key, second a number added to that key's total.
        while (cursor.moveToNext()) {
            String key = cursor.getString(0);
            Long total = totals.get(key);
            totals.put(key, (total == null ? 0L : total) + cursor.getLong(1));
        }
        return builder.setTotals(totals).build();
    }
}
