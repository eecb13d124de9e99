package scanner;

import java.util.ArrayList;
import java.util.List;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.SafetyThreatData;

/**
 * What a full antivirus scan found: risks by kind, and the low-risk findings.
 */
public final class VirusScanResult {
    public final List<RiskThreatData> riskApps = new ArrayList<>();
    public final List<RiskThreatData> riskFiles = new ArrayList<>();
    public final List<RiskThreatData> riskUrls = new ArrayList<>();
    public final List<RiskThreatData> riskOthers = new ArrayList<>();
    public final List<SafetyThreatData> safeThreats = new ArrayList<>();

    /** Number of risks, the threats that count against the device. */
    public final int getThreatCount() {
        return riskApps.size() + riskFiles.size() + riskUrls.size() + riskOthers.size();
    }
}
