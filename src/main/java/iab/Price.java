package iab;

/**
 * A billing period: count times a unit (type 1 day, 2 week, 3 month, 4 year, 5 lifetime).
 */
public class Price {
    public final int type;
    public final int count;

    public Price(int type, int count) {
        this.type = type;
        this.count = count;
    }

    /** The period's length in days (a lifetime counts as none). */
    public double getLength() {
        switch (type) {
            case 1:
                return count;
            case 2:
                return count * 7.0;
            case 3:
                return count * 30.0;
            case 4:
                return count * 365.0;
            default:
                return 0;
        }
    }

    /** Parses "1m", "3m", "1y", "1w", "7d"; null when the text is no period. */
    public static Price parse(String period) {
        if (period == null || period.length() < 2) {
            return null;
        }
        int type;
        switch (Character.toLowerCase(period.charAt(period.length() - 1))) {
            case 'd':
                type = 1;
                break;
            case 'w':
                type = 2;
                break;
            case 'm':
                type = 3;
                break;
            case 'y':
                type = 4;
                break;
            default:
                return null;
        }
        try {
            return new Price(type, Integer.parseInt(period.substring(0, period.length() - 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
