// Stand-in for the logger of the com.elvishew:xlog log framework: drops messages below the
// settings' level and hands the rest, under the settings' tag, to the printers.
package logcore;

import android.util.Log;

import printer.PrinterSet;

public class LogWriter {

    private final LogSettings settings;
    private final PrinterSet printers;

    public LogWriter(LogSettings settings, PrinterSet printers) {
        this.settings = settings;
        this.printers = printers;
    }

    public void println(int priority, String source, String message, Throwable t) {
        if (priority < settings.logLevel) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (source != null && !source.isEmpty()) {
            text.append('[').append(source).append("] ");
        }
        if (message != null) {
            text.append(message);
        }
        if (t != null) {
            text.append('\n').append(Log.getStackTraceString(t));
        }
        printers.println(priority, settings.tag, text.toString());
    }
}
