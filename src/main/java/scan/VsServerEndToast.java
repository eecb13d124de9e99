package scan;

import android.widget.Toast;

/** Debug toast: how many packages the cloud lookup answered. */
public final class VsServerEndToast implements Runnable {
    private final PackageScanner scanner;
    private final int foundCount;
    private final int packageCount;

    public VsServerEndToast(PackageScanner scanner, int foundCount, int packageCount) {
        this.scanner = scanner;
        this.foundCount = foundCount;
        this.packageCount = packageCount;
    }

    @Override
    public void run() {
        Toast.makeText(scanner.context, "Found in VSServer: " + foundCount + "/" + packageCount, Toast.LENGTH_SHORT).show();
    }
}
