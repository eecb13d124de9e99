package junkdev;

/**
 * What the junk-clean developer screen asks of its presenter (rows 2 and 3, MultiCallback kind 12).
 */
public interface JunkCleanDevPresenter {
    void runDebugScan();

    void clearDebugData();
}
