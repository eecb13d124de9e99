package app.encode;

import java.util.EnumMap;

import linear.Ean8Writer;
import linear.Ean13Writer;
import linear.OneDWriter;
import linear.UpcWriter;
import linear.ItfWriter;

import qr.QrWriter;

import pdf.PdfWriter;

import matrix.BitMatrix;

import aztec.AztecWriter;

import linear.Code39Writer;
import linear.Code93Writer;
import linear.Code128Writer;
import linear.CodabarWriter;

import datamatrix.DataMatrixWriter;

/**
 * A new writer is built on every call, so no writer state carries over between encodes.
 */
public final class WriterFactory implements Writer {

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws EncodeException {
        Writer writer;
        // Cases follow the ordinal order of BarcodeFormat.
        switch (format.ordinal()) {
            // Inserting or reordering BarcodeFormat constants shifts these ordinals and silently
            // routes formats to the wrong writer.
            case 0:
                writer = new AztecWriter();
                break;

            case 1:
                writer = new CodabarWriter();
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
                writer = new Ean8Writer();
                break;

            case 7:
                writer = new Ean13Writer();
                break;

            case 8:
                writer = new ItfWriter();
                break;

            case 10:
                writer = new PdfWriter();
                break;

            case 11:
                writer = new QrWriter();
                break;

            case 14:
                writer = new UpcWriter();
                break;

            case 15:
                writer = new OneDWriter();
                break;

            // Ordinals 9, 12 and 13, and any constant past 15, have no writer and end here.
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
        }
        // Format and hints pass through unchanged, and the chosen writer's EncodeException reaches
        // the caller as is.
        return writer.encode(contents, format, hints);
    }
}
