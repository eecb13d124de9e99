package adapter;

import java.util.function.Predicate;

import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.model.ThreatData;

/** Matches the safety entry that stands for the given threat (same object, or same package). */
public final class RemoveSafetyThreatPredicate implements Predicate<SafetyThreatData> {
    public final ThreatData threatData;

    public RemoveSafetyThreatPredicate(ThreatData threatData) {
        this.threatData = threatData;
    }

    @Override
    public boolean test(SafetyThreatData item) {
        return item == threatData || (threatData instanceof SafetyThreatData
                && String.valueOf(item.packageName).equals(((SafetyThreatData) threatData).packageName));
    }
}
