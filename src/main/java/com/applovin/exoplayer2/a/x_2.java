/*
 * Holds three objects and serves as one of four callbacks, with each method casting c, d and e to
 * its own types. apply turns a cursor of dropped-event rows into a metrics object. It groups rows
 * by name into the given map, appends them to the builder, and then adds a time window, storage
 * figures and the g value read from the store. onResult chains a background service start after a
 * foreground start attempt. execute and invoke forward their three objects to other components.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import c6.c_2;
import c6.f_2;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.l.p_2;

import g6.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import service.ServiceStarter;

import z5.s_2;

public final class x_2 implements p_2.a_2, h6.b_2.a_2, g6.n_2.a_2, ServiceStarter.Callback {
    public final Object c;
    public final Object d;
    public final Object e;

    public x_2(Object obj, Object obj2, Object obj3) {
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
    }

    @Override
    public final Object apply(Object obj) {
        // Expects cursor columns in the order name (0), reason code (1), count (2). The map may
        // already hold lists, and new rows are appended to them.
        g6.n_2 eventStore = (g6.n_2) this.c;
        Map map = (Map) this.d;
        c6.a_2.a_3 builder = (c6.a_2.a_3) this.e;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int i10 = cursor.getInt(1);
            c_2.a_2 reason = c_2.a_2.REASON_UNKNOWN;
            // Code 0 and any unmatched code become REASON_UNKNOWN; codes 1 to 6 map in order to
            // the listed reasons. For example, rows ("a",1,5) and ("a",9,2) give "a" a list of (5,
            // MESSAGE_TOO_OLD) and (2, REASON_UNKNOWN), with a warning logged for 9.
            if (i10 != 0) {
                if (i10 == 1) {
                    reason = c_2.a_2.MESSAGE_TOO_OLD;
                } else if (i10 == 2) {
                    reason = c_2.a_2.CACHE_FULL;
                } else if (i10 == 3) {
                    reason = c_2.a_2.PAYLOAD_TOO_BIG;
                } else if (i10 == 4) {
                    reason = c_2.a_2.MAX_RETRIES_REACHED;
                } else if (i10 == 5) {
                    reason = c_2.a_2.INVALID_PAYLOD;
                } else if (i10 == 6) {
                    reason = c_2.a_2.SERVER_ERROR;
                } else {
                    d6.a_2.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", i10);
                }
            }
            long j10 = cursor.getLong(2);
            if (!map.containsKey(string)) {
                map.put(string, new ArrayList());
            }
            ((List) map.get(string)).add(new c_2(j10, reason));
        }
        // Every map entry, including entries that were present before this call, is added to the
        // builder as an unmodifiable list.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            int i12 = c6.d_2.c;
            builder.b.add(new c6.d_2((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
        }
        long currentTime = eventStore.d.a();
        SQLiteDatabase database = eventStore.u();
        // endTransaction sits in finally, so the transaction always closes.
        // setTransactionSuccessful runs only if the query returned, so a failed read is rolled
        // back.
        database.beginTransaction();
        f_2 timeWindow;
        try {
            timeWindow = (f_2) g6.n_2.A(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new g6.m_2(currentTime));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        builder.a = timeWindow;
        long v10 = eventStore.v();
        builder.c = new c6.b_2(new c6.e_2(v10 * eventStore.u().compileStatement("PRAGMA page_size").simpleQueryForLong(), e_2.a.b));
        builder.d = eventStore.g.get();
        return new c6.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
    }

    @Override
    public final void onResult(boolean z10) {
        ServiceStarter serviceStarter = (ServiceStarter) this.c;
        Intent intent = (Intent) this.d;
        ServiceStarter.Callback callback = (ServiceStarter.Callback) this.e;
        ServiceStarter.log.debug("==> doStartBackgroundService, doStartForegroundService callback: " + z10);
        // The outer callback always receives exactly one result. On false it reports false without
        // trying startService; otherwise it reports whatever startService returns.
        if (z10) {
            callback.onResult(ServiceStarter.startService(serviceStarter.context, intent));
            return;
        }
        callback.onResult(false);
    }

    @Override
    public final Object execute() {
        e6.b_2 scheduler = (e6.b_2) this.c;
        s_2 transportContext = (s_2) this.d;
        z5.n_2 event = (z5.n_2) this.e;
        // The event is stored through d first and only then is a called with the same context and
        // the constant 1, so the second step sees the stored event.
        scheduler.d.S(transportContext, event);
        scheduler.a.a(transportContext, 1);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        b_2 listener = (b_2) obj;
        a_2.J((b_2.a_2) this.c, (j_2) this.d, (com.applovin.exoplayer2.h.m_2) this.e, listener);
    }
}
