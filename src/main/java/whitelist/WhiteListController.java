package whitelist;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import wifimodel.WifiNetwork;

/**
 * Access to the Wi-Fi white list; as a DataSource it hands the white-listed SSIDs to the Wi-Fi
 * check. Call from a worker thread.
 */
public final class WhiteListController implements WifiSecurityMainPresenter.DataSource {
    public final Context context;
    public final WifiSecurityScanDao dao;

    public WhiteListController(Context context) {
        this.context = context.getApplicationContext();
        this.dao = new WifiSecurityScanDao(this.context);
    }

    @Override
    public void load(Consumer<List<String>> consumer) {
        List<String> ssids = new ArrayList<>();
        for (WifiNetwork network : dao.getAll()) {
            ssids.add(network.ssid);
        }
        consumer.accept(ssids);
    }
}
