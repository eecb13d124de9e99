/*
 * Picks a ZXing writer for the requested barcode format and returns that writer's encoding of the
 * contents as a BitMatrix. Thirteen formats have a writer, and any other format is rejected before
 * encoding starts. The class keeps no fields, so one instance can serve any number of calls.
 */
package app.encode;

import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.ITFWriter;

import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.pdf417.PDF417Writer;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.aztec.AztecWriter;

import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.CodaBarWriter;

import com.google.zxing.datamatrix.DataMatrixWriter;

public final class WriterFactory implements Writer {

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
        // A new writer is built on each call, and the call below passes 0 for both width and
        // height, leaving the output size to that writer.
        com.google.zxing.Writer writer;
        // Cases follow the ordinal order of BarcodeFormat.
        switch (format.ordinal()) {
            case 0:
                writer = new AztecWriter();
                break;

            case 1:
                writer = new CodaBarWriter();
                break;

            case 2:
                writer = new Code39Writer();
                break;

            case 3:
                writer = new Code93Writer();
                break;

            case 4:
                writer = new Code128Writer();
                break;

            case 5:
                writer = new DataMatrixWriter();
                break;

            case 6:
                writer = new EAN8Writer();
                break;

            case 7:
                writer = new EAN13Writer();
                break;

            case 8:
                writer = new ITFWriter();
                break;

            case 10:
                writer = new PDF417Writer();
                break;

            case 11:
                writer = new QRCodeWriter();
                break;

            case 14:
                writer = new UPCAWriter();
                break;

            case 15:
                writer = new UPCEWriter();
                break;

            // Ordinals 9, 12 and 13 and any above 15 have no case, which in ZXing's enum covers
            // MaxiCode, the RSS formats and the UPC/EAN extension; a null format throws
            // NullPointerException at ordinal() before reaching here.
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        // Format and hints pass through unchanged, and the chosen writer's WriterException reaches
        // the caller as is.
        return writer.encode(contents, format, 0, 0, hints);
    }
}
