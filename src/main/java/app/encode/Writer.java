/*
 * Contract for encoding a string into a BitMatrix in a given barcode format, with optional hints.
 */
package app.encode;

import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

public interface Writer {

    BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException;
}
