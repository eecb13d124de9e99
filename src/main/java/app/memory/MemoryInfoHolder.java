/*
 * Holds one MemoryInfo in a final field, so the reference cannot change after construction.
 */
package app.memory;

public final class MemoryInfoHolder {
    public final MemoryInfo memoryInfo;

    public MemoryInfoHolder(MemoryInfo memoryInfo) {
        this.memoryInfo = memoryInfo;
    }
}
