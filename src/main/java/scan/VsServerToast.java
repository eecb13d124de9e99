package scan;

import android.widget.Toast;

import java.util.List;

/** Debug toast: how many packages the stored verdicts already answered. */
public final class VsServerToast implements Runnable {
    private final PackageScanner scanner;
    private final List results;
    private final int packageCount;

    public VsServerToast(PackageScanner scanner, List results, int packageCount) {
        this.scanner = scanner;
        this.results = results;
        this.packageCount = packageCount;
    }

    @Override
    public void run() {
        Toast.makeText(scanner.context, "Found in DB: " + results.size() + "/" + packageCount, Toast.LENGTH_SHORT).show();
    }
}
