package dialpad;

/**
 * Colours of a dial pad: the digits' text and the keys' icons.
 */
public final class DialPadStyle {
    public final int textColor;
    public final int iconColor;

    public DialPadStyle(int textColor, int iconColor) {
        this.textColor = textColor;
        this.iconColor = iconColor;
    }
}
