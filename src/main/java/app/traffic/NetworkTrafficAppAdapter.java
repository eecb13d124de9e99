/*
 * RecyclerView adapter that lists per-app network traffic in one of three modes: 0 and 1 each pick
 * one byte counter, 2 the total. setMode filters the full items list into visibleItems, keeping
 * apps whose counter for the mode is above zero. It then sorts them with a mode-specific
 * comparator, shows or hides the owner activity's empty view and refreshes the list.
 * onBindViewHolder draws each visible app as a row: icon, first app name, formatted byte count,
 * usage bar and a stop button. items must be assigned before setMode is called.
 */
package app.traffic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ActionClickListener;

import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import format.FileSizeFormatter;

import iab.IabStateNames;

import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import common.Logger;

import ordering.ModeComparator;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.networktraffic.ui.view.NetworkTrafficUsageBarView;

import sorting.KeyComparator;

import strings.StringUtils;

import helpers.Delay;

import trafficdata.AppTrafficInfo;

public final class NetworkTrafficAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.b_2 {
    public static final Logger LOG = Logger.create(NetworkTrafficAppAdapter.class);
    /**
     * setMode casts this to NetworkTrafficMainActivity to reach its emptyView, so any non-null
     * callback must be that activity.
     */
    public OwnerCallback callback;
    public final FragmentActivity activity;
    /**
     * Full, unfiltered list; setMode iterates it without a null check.
     */
    public List<AppTrafficInfo> items;
    /**
     * Selects the counter used for filtering, sorting and binding; the constructor starts it at 2,
     * the total.
     */
    public int mode;
    /**
     * Filtered, sorted subset backing the rows; it is null until the first rebuild, and
     * getItemCount counts that as zero rows.
     */
    public ArrayList visibleItems;

    public NetworkTrafficAppAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.mode = 2;
    }

    /**
     * Rebuilds only when the mode changes or force is true, so a caller that replaced items under
     * the same mode must pass force for the rows to update.
     */
    public final void setMode(int mode, boolean force) {
        if (mode != this.mode || force) {
            this.mode = mode;
            // The list is reused across rebuilds, so it is cleared rather than reallocated.
            if (this.visibleItems == null) {
                this.visibleItems = new ArrayList();
            } else {
                this.visibleItems.clear();
            }

            Iterator<AppTrafficInfo> iterator = items.iterator();

            while (iterator.hasNext()) {
                AppTrafficInfo app = iterator.next();
                // An app is kept only if the mode's counter is above zero, e.g. in mode 1 an app
                // with secondBytes 0 is dropped even with a large firstBytes; any mode outside 0
                // to 2 keeps no app.
                switch (this.mode) {
                    case 0:
                        if (app.firstBytes > 0L) {
                            visibleItems.add(app);
                        }
                        break;
                    case 1:
                        if (app.secondBytes > 0L) {
                            visibleItems.add(app);
                        }
                        break;
                    case 2:
                        if (app.totalBytes > 0L) {
                            visibleItems.add(app);
                        }
                }
            }

            // Mode 0 orders by firstBytes, largest first; a mode outside 0 to 2 skips sorting.
            switch (this.mode) {
                case 0:
                    SortComparator firstComparator = new SortComparator(0);
                    Collections.sort(visibleItems, firstComparator);
                    break;
                case 1:
                    KeyComparator secondComparator = new KeyComparator(2);
                    Collections.sort(visibleItems, secondComparator);
                    break;
                case 2:
                    ModeComparator totalComparator = new ModeComparator(2);
                    Collections.sort(visibleItems, totalComparator);
            }

            LOG.debug("data prepared for exhibition");
            // The empty view appears only when nothing passed the filter.
            if (callback != null) {
                ((NetworkTrafficMainActivity) callback).emptyView.setVisibility(this.visibleItems.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // A full refresh is used because filtering can add, drop and reorder any row.
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.visibleItems == null ? 0 : this.visibleItems.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.getItemCount() == 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String s = StringUtils.concat("==> onBindViewHolder, position ", position);
        LOG.debug(s);
        AppTrafficInfo app = (AppTrafficInfo) this.visibleItems.get(position);
        AppViewHolder appHolder = (AppViewHolder) holder;
        List<String> packageNames = app.packageNames;
        int uid = app.uid;
        if (packageNames != null && !packageNames.isEmpty()) {
            List<String> appNames = app.appNames;
            if (appNames != null && !appNames.isEmpty()) {
                FragmentActivity activity = this.activity;
                ImageLoader.with(activity).load(app).placeholder(R.drawable.ic_launcher).into(appHolder.icon);
                List<String> names = app.appNames;
                // Only the first app name is shown when the entry holds several.
                CharSequence appName = names.get(0);
                appHolder.appNameView.setText(appName);
                long usedBytes;
                int barTotal;
                // The mode picks the byte count and progress value; mode 2 sums both counters,
                // e.g. 3000000 first plus 1000000 second shows 4000000 bytes, and an unknown mode
                // shows 0.
                switch(this.mode) {
                    case 0:
                        usedBytes = app.firstBytes;
                        barTotal = app.firstProgress;
                        break;
                    case 1:
                        usedBytes = app.secondBytes;
                        barTotal = app.secondProgress;
                        break;
                    case 2:
                        usedBytes = app.firstBytes + app.secondBytes;
                        barTotal = app.totalProgress;
                        break;
                    default:
                        usedBytes = 0L;
                        barTotal = 0;
                }

                String usedText = FileSizeFormatter.format(1, usedBytes);
                appHolder.usedBytesView.setText(usedText);
                int barMode = this.mode;
                long secondBytes = app.secondBytes, firstBytes = app.firstBytes;
                NetworkTrafficUsageBarView usageBar = appHolder.usageBar;
                // The bar's fields are written directly, so invalidate is needed to redraw it with
                // the new mode and counters.
                usageBar.progress = barTotal;
                usageBar.mode = barMode;
                usageBar.secondBytes = secondBytes;
                usageBar.firstBytes = firstBytes;
                usageBar.invalidate();
                boolean stoppable;
                // stoppable ends true only when the package is not in the stopped state and
                // packageNames lacks com.android.vending; every other path falls through to false.
                decide: {
                    Context applicationContext = activity.getApplicationContext();
                    String packageName = app.getPackageName();
                    Logger log = Delay.logger;

                    int flagged;
                    try {
                        // FLAG_STOPPED marks an app in Android's stopped state; a package the
                        // PackageManager cannot find counts as not stopped.
                        if ((applicationContext.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                            flagged = 1;
                        } else {
                            flagged = 0;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        flagged = 0;
                    }

                    boolean fromPlayStore = app.packageNames.contains("com.android.vending");
                    if (flagged == 0) {
                        if (!fromPlayStore) {
                            stoppable = true;
                            break decide;
                        }
                    }

                    stoppable = false;
                }

                Button stopButton = appHolder.stopButton;
                stopButton.setEnabled(stoppable);
                // A new listener is set on each bind so that a recycled button acts on the app now
                // in its row.
                stopButton.setOnClickListener(new ActionClickListener(1, this, app));
                return;
            } else {
                Logger log = LOG;
                StringBuilder message = new StringBuilder();
                log.error(message.append("no available app name for uid: ").append(uid).toString(), null);
            }
        } else {
            Logger log = LOG;
            StringBuilder message = new StringBuilder();
            log.error(message.append("no available package name for uid: ").append(uid).toString(), null);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(IabStateNames.inflate(parent, clean.master.battery.antivirus.ora.R.layout.list_item_network_traffic_app, parent, false));
    }

    /**
     * Empty type; setMode casts the callback to NetworkTrafficMainActivity.
     */
    public interface OwnerCallback {
    }

    /**
     * Looks up the row's child views once per inflated row, so binding reuses them instead of
     * calling findViewById again.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final Button stopButton;
        public final TextView appNameView;
        public final NetworkTrafficUsageBarView usageBar;
        public final TextView usedBytesView;

        public AppViewHolder(@NonNull View view) {
            super(view);
            icon = (ImageView) view.findViewById(clean.master.battery.antivirus.ora.R.id.iv_icon);
            stopButton = (Button) view.findViewById(clean.master.battery.antivirus.ora.R.id.btn_stop);
            appNameView = (TextView) view.findViewById(clean.master.battery.antivirus.ora.R.id.tv_app_name);
            usageBar = (NetworkTrafficUsageBarView) view.findViewById(clean.master.battery.antivirus.ora.R.id.v_usage_bar);
            usedBytesView = (TextView) view.findViewById(clean.master.battery.antivirus.ora.R.id.tv_used_bytes);
        }
    }
}
