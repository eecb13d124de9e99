package yj;

/**
 * A formatted amount and its unit, for example "12.5" and "MB/s".
 */
public final class SizeAndUnit {
    public final String value;
    public final String unit;

    public SizeAndUnit(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
