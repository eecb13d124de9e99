// Stand-in for the printer set of the com.elvishew:xlog log framework: prints to every printer.
package printer;

public class PrinterSet implements Printer {

    private final Printer[] printers;

    public PrinterSet(Printer[] printers) {
        this.printers = printers;
    }

    @Override
    public void println(int priority, String tag, String message) {
        for (Printer printer : printers) {
            printer.println(priority, tag, message);
        }
    }
}
