package junkclean;

import junkmodel.JunkScanResult;

import mvpview.BaseView;

/**
 * The junk scan screen: scan progress in percent, then what was found.
 */
public interface ScanJunkView extends BaseView {
    void showScanProgress(int percent);

    void showScanResult(JunkScanResult scanResult);
}
