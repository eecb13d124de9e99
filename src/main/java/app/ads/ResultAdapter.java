/*
 * A single stateless class implements several small callback interfaces, so one instance stands in
 * for whichever of them it is passed as. Each method works only on its argument or on static
 * helpers. kind is read only by g, which picks between two hooks run when a feature is enabled.
 */
package app.ads;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adcheck.AdShowChecker;

import applockmonitor.AppLockMonitorStarter;

import toolbox.AppContextHolder;

import java.io.IOException;
import java.util.ArrayList;

import jsonvalue.JsonValueReader;

import org.json.JSONObject;

import service.ServiceStarter;

public final class ResultAdapter implements com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.g_2.a_2,
        com.facebook.internal.l_2.a_2, g6.n_2.a_2, p8.a_2.a_3, JsonValueReader.Parser, ServiceStarter.Callback,
        AdShowChecker.Condition, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Chooses the branch in g: 3 runs the first hook, any other value the second.
     */
    public final int kind;

    @Override
    public final boolean shouldShowAd() {
        // Ads may be shown only when AdShowChecker.canShow allows it for the application context
        // held by AppContextHolder.
        return AdShowChecker.canShow(AppContextHolder.appContext);
    }

    @Override
    public final void accept(Object o) {
        ((com.applovin.exoplayer2.d.g_2.a_2) o).b();
    }

    /**
     * Concatenates column 0 of every remaining row, in cursor order, into one array. For blobs of
     * 3 and 5 bytes the result has 8 bytes, with the second copied at offset 3. An empty cursor
     * yields a zero-length array. Reading starts from the cursor's current position, and the
     * cursor is not closed here.
     */
    @Override
    public final Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        ArrayList<byte[]> chunks = new ArrayList<>();
        int totalLength = 0;
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            chunks.add(blob);
            totalLength += blob.length;
        }
        // Lengths are summed in the first pass, so the result is allocated once and filled without
        // resizing.
        byte[] bytes = new byte[totalLength];
        int offset = 0;
        for (int i = 0; i < chunks.size(); i++) {
            byte[] chunk = chunks.get(i);
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            offset += chunk.length;
        }
        return bytes;
    }

    @Override
    public final Object readValue(JSONObject object) {
        // Returns the "Value" member, or null when the object has none.
        return object.opt("Value");
    }

    /**
     * Reads one JSON object whose libraryName, arch and buildId members are strings, skipping any
     * other member; a member found with a null value throws at once.
     */
    @Override
    public final Object c(JsonReader reader) throws IOException {
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    continue;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    continue;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // Names of absent properties are gathered in the order arch, libraryName, buildId; with
        // arch and libraryName missing, the message is "Missing required properties: arch
        // libraryName".
        String missing;
        if (arch == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = android.support.v4.media.a_2.e(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new o8.d_2(arch, libraryName, buildId);
    }

    @Override
    public final void onResult(boolean started) {
        // Only a failed start is logged; success needs no action.
        if (!started) {
            AppLockMonitorStarter.logger.error("Stop ApplockMonitorService, failed to start AppLockMonitorService", null);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
    }

    /**
     * Both branches act only when enabled is true and skip entirely when d4.a_2.b returns true for
     * their class; any Throwable is passed to d4.a_2.a with that class.
     */
    @Override
    public final void g(boolean enabled) {
        switch (kind) {
            case 3: {
                if (enabled) {
                    if (!d4.a_2.b(com.facebook.appevents.p_2.class)) {
                        try {
                            com.facebook.appevents.o_2 listener = new com.facebook.appevents.o_2();
                            com.facebook.internal.p_2.f.add(listener);
                            com.facebook.internal.p_2.c();
                        } catch (Throwable e) {
                            d4.a_2.a(com.facebook.appevents.p_2.class, e);
                        }
                    }
                }
                return;
            }
            default:
                if (enabled) {
                    if (!d4.a_2.b(m3.b_2.class)) {
                        try {
                            try {
                                l3.m_2.c().execute(new m3.a_2(0));
                            } catch (Exception e) {
                                // the task is skipped when it cannot be scheduled
                            }
                        } catch (Throwable e) {
                            d4.a_2.a(m3.b_2.class, e);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onRefresh() {
    }

    public ResultAdapter(int kind) {
        this.kind = kind;
    }
}
