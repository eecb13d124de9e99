package iab;

import java.util.List;

import licensemodel.IabItemInfo;

/**
 * The products of one group with the recommended one and how per-period prices show.
 */
public class IabItemInfoSummary {
    public final List<IabItemInfo> itemInfoList;
    public final int recommendedIndex;
    public final boolean showPeriodPrice;
    public final int periodType;

    public IabItemInfoSummary(List<IabItemInfo> itemInfoList, int recommendedIndex, boolean showPeriodPrice, int periodType) {
        this.itemInfoList = itemInfoList;
        this.recommendedIndex = recommendedIndex;
        this.showPeriodPrice = showPeriodPrice;
        this.periodType = periodType;
    }
}
