package ora.lib.networktraffic.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;
import java.util.List;

import checker.NotificationCleanChecker;
import common.Logger;
import mvp.BasePresenter;
import ora.lib.networktraffic.ui.contract.NetworkTrafficMainView;
import trafficcore.NetworkTrafficManager;
import trafficdata.AppTrafficInfo;

/**
 * Loads per-app traffic for a period: segment 0 today, 1 this week (from Monday), 2 this month;
 * offset counts periods back (0 = the current one). Needs usage access.
 */
public class NetworkTrafficMainPresenter extends BasePresenter<NetworkTrafficMainView> {
    public static final Logger LOG = Logger.create(NetworkTrafficMainPresenter.class);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loadId;

    public void loadTraffic(int segment, long offset) {
        NetworkTrafficMainView view = this.view;
        if (view == null) {
            return;
        }
        if (!NotificationCleanChecker.hasUsageAccess(view.getContext())) {
            view.showUsageAccessRequired();
            return;
        }
        long[] range = getRange(segment, offset, System.currentTimeMillis());
        int id = ++loadId;
        NetworkTrafficManager manager = NetworkTrafficManager.getInstance(view.getContext());
        new Thread(() -> {
            List<AppTrafficInfo> apps = manager.queryAppTraffic(range[0], range[1]);
            handler.post(() -> {
                NetworkTrafficMainView current = this.view;
                if (current != null && id == loadId) {
                    current.showTraffic(apps);
                }
            });
        }, "NetworkTrafficLoad").start();
    }

    /** Start and end (ms) of the period. */
    public static long[] getRange(int segment, long offset, long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int field;
        if (segment == 1) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (calendar.getTimeInMillis() > now) {
                calendar.add(Calendar.WEEK_OF_YEAR, -1);
            }
            field = Calendar.WEEK_OF_YEAR;
        } else if (segment == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            field = Calendar.MONTH;
        } else {
            field = Calendar.DAY_OF_YEAR;
        }
        calendar.add(field, (int) -offset);
        long start = calendar.getTimeInMillis();
        calendar.add(field, 1);
        long end = offset == 0 ? now : calendar.getTimeInMillis();
        return new long[]{start, end};
    }
}
