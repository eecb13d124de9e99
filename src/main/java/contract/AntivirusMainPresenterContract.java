package contract;

import mvp.Presenter;
import ora.lib.antivirus.model.ThreatData;

public interface AntivirusMainPresenterContract extends Presenter {
    void startScan(boolean deepScan);

    void onAppUninstalled();

    void updateThreatCount(int count);

    void cleanThreat(ThreatData threatData);

    void ignoreThreat(ThreatData threatData);
}
