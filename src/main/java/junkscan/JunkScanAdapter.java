package junkscan;

// MainApplication registers this class's log tag; no other code names it.
public class JunkScanAdapter {
}
