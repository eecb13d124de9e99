package taskresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import analytics.Analytics;

import common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Context of one task-result page: the feature it came from (source, a fromType) and the heading
 * of its cards. pickCards chooses the cards shown.
 */
public final class CardDistributor {
    public static final Logger LOG = Logger.create(CardDistributor.class);

    public final Context context;
    public final int source;
    public final String title;

    public CardDistributor(Context context, int source, String title) {
        this.context = context;
        this.source = source;
        this.title = title;
    }

    /** At most count items, in the order given. */
    public static <T> ArrayList<T> pickCards(int count, List<T> items) {
        ArrayList<T> picked = new ArrayList<>();
        for (T item : items) {
            if (picked.size() >= count) {
                break;
            }
            picked.add(item);
        }
        return picked;
    }

    /** Analytics name of the feature a task-result page came from. */
    public static String getSourceName(int source) {
        switch (source) {
            case 1:
                return "JunkClean";
            case 4:
                return "NotificationClean";
            case 7:
                return "SimilarPhotos";
            case 9:
                return "Antivirus";
            case 10:
                return "EmptyFolder";
            case 11:
                return "AntivirusApps";
            case 12:
                return "WifiSecurity";
            case 100:
                return "Embedded";
            default:
                return "Other_" + source;
        }
    }

    /** Opens a recommended feature's screen and logs the click, as the card dispatchers do. */
    public final void open(Class<?> target, String to) {
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        HashMap<String, String> params = new HashMap<>();
        params.put("from", getSourceName(source));
        params.put("to", to);
        Analytics.getInstance().logEvent("CLK_RecommendedFeature", params);
    }
}
