package adapter;

import java.util.function.Predicate;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.model.VirusRiskThreatData;

/** Matches the risk entry that stands for the given threat (same object, or same target). */
public final class RemoveRiskThreatPredicate implements Predicate<RiskThreatData> {
    public final ThreatData threatData;

    public RemoveRiskThreatPredicate(ThreatData threatData) {
        this.threatData = threatData;
    }

    @Override
    public boolean test(RiskThreatData item) {
        if (item == threatData) {
            return true;
        }
        if (!(threatData instanceof RiskThreatData) || item.getClass() != threatData.getClass()) {
            return false;
        }
        if (item instanceof VirusRiskThreatData) {
            return String.valueOf(((VirusRiskThreatData) item).targetPackage).equals(((VirusRiskThreatData) threatData).targetPackage);
        }
        return String.valueOf(item.packageName).equals(((RiskThreatData) threatData).packageName);
    }
}
