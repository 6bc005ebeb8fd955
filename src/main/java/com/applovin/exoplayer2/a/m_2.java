package com.applovin.exoplayer2.a;

import android.database.Cursor;

import java.util.Map;

import app.startup.SQLiteStore;

/**
 * One callback object beside j_2; kind 4, the one in use, reads per-key totals from the cursor's rows
 * into the map and builds the records.Cursor from them.
 */
public final class m_2 implements SQLiteStore.DatabaseFunction<Cursor, records.Cursor> {

    public final int c_3;
    public final Object d;
    public final Object e;
    public final Object f;

    public m_2(Object store, Object totals, Object builder, int kind) {
        this.c_3 = kind;
        this.d = store;
        this.e = totals;
        this.f = builder;
    }

    @Override
    public records.Cursor apply(Cursor cursor) {
        Map<String, Long> totals = (Map<String, Long>) this.e;
        records.Cursor.Builder builder = (records.Cursor.Builder) this.f;
        // First column the key, second a number added to that key's total.
        while (cursor.moveToNext()) {
            String key = cursor.getString(0);
            Long total = totals.get(key);
            totals.put(key, (total == null ? 0L : total) + cursor.getLong(1));
        }
        return builder.setTotals(totals).build();
    }
}
