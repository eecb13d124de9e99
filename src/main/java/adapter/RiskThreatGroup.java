package adapter;

import java.util.ArrayList;
import java.util.List;

import ora.lib.antivirus.model.RiskThreatData;

public final class RiskThreatGroup extends ThreatGroup {
    public List<RiskThreatData> threats = new ArrayList<>();

    @Override
    public int getCount() {
        return threats == null ? 0 : threats.size();
    }

    @Override
    public Object getThreat(int index) {
        return threats.get(index);
    }
}
