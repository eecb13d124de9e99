/*
 * Undoes XorFileOutputStream by XOR-ing each byte read with the same fixed key.
 */
package browser;

import androidx.annotation.NonNull;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads a file whose bytes were XOR-ed with a fixed key, restoring the original bytes.
 */
public final class XorFileInputStream extends FileInputStream {
    public final byte key = (byte) 154;

    public XorFileInputStream(String path) throws FileNotFoundException {
        super(path);
    }

    @Override
    public final int read() throws IOException {
        int read = super.read();
        // The byte key is sign-extended to an int, so the mask keeps results in 0 to 255. For
        // example, a raw 0x9A gives 0 rather than -256. End of stream (-1) passes through
        // unchanged.
        return read != -1 ? (read ^ this.key) & 0xFF : read;
    }

    @Override
    public final int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        int read = super.read(buffer, offset, length);
        for (int index = offset; index < read + offset; index++) {
            buffer[index] = (byte) (buffer[index] ^ this.key);
        }
        return read;
    }
}
