package com.applovin.exoplayer2.runnables;

import java.util.List;

import app.ads.CallbackAdapter;
import collection.CollectionUtils;
import recentapp.RecentAppDataHelper;
import recentmodel.LaunchRecord;
import recentobserver.LaunchesObserver;

/**
 * The app's Runnable dispatcher (owner, receiver, kind, first, second); kind picks the branch.
 * Kind 1: recent apps' launches between first and second, excluded packages filtered out.
 */
public final class a0_2 implements Runnable {
    public final Object owner;
    public final Object receiver;
    public final int kind;
    public final long first;
    public final long second;

    public a0_2(Object owner, Object receiver, int kind, long first, long second) {
        this.owner = owner;
        this.receiver = receiver;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                RecentAppDataHelper helper = (RecentAppDataHelper) owner;
                List<LaunchRecord> launches = CollectionUtils.filter(helper.queryLaunches(first, second), new CallbackAdapter(helper, 23));
                ((LaunchesObserver) receiver).accept(launches);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
