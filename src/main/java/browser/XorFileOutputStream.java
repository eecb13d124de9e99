/*
 * Wraps a FileOutputStream and XORs each byte with the fixed key before passing it on, producing
 * files that XorFileInputStream reads back.
 */
package browser;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * Writes bytes XOR-ed with a fixed key. The array passed to the bulk write is modified in place.
 */
public final class XorFileOutputStream extends FilterOutputStream {
    public final byte key;

    public XorFileOutputStream(FileOutputStream fileOutputStream) {
        super(fileOutputStream);
        this.key = (byte) 154;
    }

    @Override
    public final void write(int value) throws IOException {
        this.out.write(value ^ this.key);
    }

    @Override
    public final void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
        int bufferLength = buffer.length;
        // Any negative term sets the sign bit of the OR, so one test rejects a negative offset or
        // length, a range past the array end, and an overflowing offset plus length. For example,
        // offset 2 and length 5 on a 6-byte array give 6 - 7 = -1, which throws.
        if ((offset | length | (bufferLength - (length + offset)) | (offset + length)) < 0) {
            throw new IndexOutOfBoundsException();
        }
        for (int index = 0; index < length; index++) {
            buffer[offset + index] = (byte) (buffer[offset + index] ^ this.key);
        }
        this.out.write(buffer, offset, length);
    }
}
