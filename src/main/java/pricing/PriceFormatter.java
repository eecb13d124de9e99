package pricing;

import android.content.Context;

import clean.master.battery.antivirus.ora.R;
import iab.Price;

/**
 * Price texts of the upgrade screens: a price per billing period ("$4.99 / 3 months").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /** "1 month", "3 months", "Lifetime"... */
    public static String formatPeriod(Context context, Price price) {
        switch (price.type) {
            case 1:
                return context.getResources().getQuantityString(R.plurals.price_period_day, price.count, price.count);
            case 2:
                return context.getResources().getQuantityString(R.plurals.price_period_week, price.count, price.count);
            case 3:
                return context.getResources().getQuantityString(R.plurals.price_period_month, price.count, price.count);
            case 4:
                return context.getResources().getQuantityString(R.plurals.price_period_year, price.count, price.count);
            default:
                return context.getString(R.string.price_period_lifetime);
        }
    }

    /** The price text followed by its period; a lifetime or unknown period leaves the price alone. */
    public static String formatPrice(Context context, Price price, String priceText) {
        if (price == null || price.type < 1 || price.type > 4) {
            return priceText;
        }
        return context.getString(R.string.price_with_period, priceText, formatPeriod(context, price));
    }

    public static String formatWithPeriod(Context context, Price price, String priceText) {
        return formatPrice(context, price, priceText);
    }

    public static String formatClaimPrice(Context context, Price price, String priceText) {
        return formatPrice(context, price, priceText);
    }

    public static String formatTrialPrice(Context context, Price price, String priceText) {
        return formatPrice(context, price, priceText);
    }
}
