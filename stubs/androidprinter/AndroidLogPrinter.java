// Stand-in for the Android printer of the com.elvishew:xlog log framework: writes to
// android.util.Log.
package androidprinter;

import android.util.Log;

import printer.Printer;

public class AndroidLogPrinter implements Printer {

    @Override
    public void println(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
