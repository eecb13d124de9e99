package scan;

import android.widget.Toast;

import java.util.List;

/** Debug toast: how many packages the third-party engine answered. */
public final class ThirdPartyToast implements Runnable {
    private final PackageScanner scanner;
    private final List results;
    private final int packageCount;

    public ThirdPartyToast(PackageScanner scanner, List results, int packageCount) {
        this.scanner = scanner;
        this.results = results;
        this.packageCount = packageCount;
    }

    @Override
    public void run() {
        Toast.makeText(scanner.context, "Third party: " + (results == null ? 0 : results.size()) + "/" + packageCount, Toast.LENGTH_SHORT).show();
    }
}
