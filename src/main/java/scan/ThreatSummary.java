/*
 * Maps threat names reported by scan engines to localized summary text. The name is looked up in a
 * fixed table of string resource IDs, and the matching string is returned from the caller's
 * context.
 */
package scan;

import android.content.Context;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

import java.util.HashMap;

public final class ThreatSummary {

    static {
        // Loads the Logger class before the table is built
        String tag = Logger.tag;
    }

    /**
     * Keys must match virus names exactly, including case; any name absent from the table gets no
     * summary.
     */
    public static final HashMap<String, Integer> threatSummaries = new HashMap<String, Integer>() {{
        put("Android.Malware.General", R.string.summary_malware_general);
        put("Android.Malware.Trojan", R.string.summary_malware_trojan);
        put("Android.Malware.Spyware", R.string.summary_malware_spyware);
        put("Android.Malware.Worm", R.string.summary_malware_worm);
        put("Android.Malware.Ransomware", R.string.summary_malware_ransomware);
        put("Android.Malware.Backdoor", R.string.summary_malware_backdoor);
        put("Android.PUA.General", R.string.summary_pua_general);
        put("Android.PUA.Riskware", R.string.summary_pua_riskware);
        put("Android.PUA.Tool", R.string.summary_pua_tool);
        put("Android.PUA.Spyware", R.string.summary_pua_spyware);
        put("Android.PUA.Hacktool", R.string.summary_pua_hacktool);
        put("Android.PUA.Payware", R.string.summary_pua_payware);
        put("Android.PUA.Adware", R.string.summary_pua_adware);
        put("Android.Benign", R.string.summary_benign_apps);
        put("Android.Malware.Sample", R.string.summary_malware_sample);
    }};

    /**
     * Returns null for an unknown or null name and for a zero resource ID, so callers keep their
     * existing summary in those cases.
     */
    public static String getSummary(Context context, String virusName) {
        Integer resId = threatSummaries.get(virusName);
        if (resId == null) {
            return null;
        }
        if (resId == 0) {
            return null;
        }
        return context.getString(resId);
    }
}
