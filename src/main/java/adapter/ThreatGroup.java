package adapter;

/** A titled section of the threat list. */
public abstract class ThreatGroup {
    public String title;
    public int iconRes;

    public abstract int getCount();

    public abstract Object getThreat(int index);
}
