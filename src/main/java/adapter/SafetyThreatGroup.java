package adapter;

import java.util.ArrayList;
import java.util.List;

import ora.lib.antivirus.model.SafetyThreatData;

public final class SafetyThreatGroup extends ThreatGroup {
    public List<SafetyThreatData> threats = new ArrayList<>();

    @Override
    public int getCount() {
        return threats == null ? 0 : threats.size();
    }

    @Override
    public Object getThreat(int index) {
        return threats.get(index);
    }
}
