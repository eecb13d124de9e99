// Stand-in for the entry point of the com.elvishew:xlog log framework, whose init the app inlines
// (MainApplication sets these fields directly, which the served library keeps private).
package logcore;

import printer.PrinterSet;

public class LogCenter {

    public static boolean initialized;
    public static LogSettings settings;
    public static PrinterSet printers;
    public static LogWriter logger;
}
