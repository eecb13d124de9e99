// Stand-in for the printer interface of the com.elvishew:xlog log framework: one log output.
package printer;

public interface Printer {

    void println(int priority, String tag, String message);
}
