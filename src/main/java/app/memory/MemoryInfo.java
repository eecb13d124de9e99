/*
 * Immutable pair of total and available memory in bytes; toString reports both in whole mebibytes.
 */
package app.memory;

import androidx.annotation.NonNull;

public final class MemoryInfo {
    public final long totalBytes;
    public final long availBytes;

    public MemoryInfo(long totalBytes, long availBytes) {
        this.totalBytes = totalBytes;
        this.availBytes = availBytes;
    }

    @NonNull
    @Override
    public final String toString() {
        // Integer division truncates: 1,610,612,735 bytes prints as 1535, not 1536.
        return ("total: " + totalBytes / 1024 / 1024) + ", avail: " + availBytes / 1024 / 1024;
    }
}
