package app.encode;

import java.util.EnumMap;

import matrix.BitMatrix;

public interface Writer {

    /**
     * Renders contents as a BitMatrix in the given format, shaped by hints.
     */
    BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws EncodeException;
}
