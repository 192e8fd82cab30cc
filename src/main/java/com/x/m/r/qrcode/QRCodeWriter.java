package com.x.m.r.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Hashtable;

/**
 * This object renders a QR Code as a BitMatrix.
 */
public final class QRCodeWriter implements Writer {

  /**
   * White margin of four modules on every side of the code.
   */
  private static final int QUIET_ZONE = 4;

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width, int height,
                          Hashtable hints) throws WriterException {

    // Null and empty contents are both rejected before any encoding work.
    if (contents == null || contents.length() == 0) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // Zero is allowed; the output is then sized to the code plus its quiet zone.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " +
          width + 'x' + height);
    }

    ErrorCorrectionLevel errorLevel = ErrorCorrectionLevel.L;
    if (hints != null) {
      // A hint value that is not an ErrorCorrectionLevel makes this cast throw ClassCastException.
      ErrorCorrectionLevel requestedECLevel = (ErrorCorrectionLevel) hints.get(EncodeHintType.ERROR_CORRECTION);
      if (requestedECLevel != null) {
        errorLevel = requestedECLevel;
      }
    }

    QRCode code = new QRCode();
    Encoder.encode(contents, errorLevel, hints, code);
    return renderResult(code, width, height);
  }

  private static BitMatrix renderResult(QRCode code, int width, int height) {
    ByteMatrix input = code.getMatrix();
    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    // The quiet zone adds 8 modules to each dimension, so 25 becomes 33.
    int qrWidth = inputWidth + (QUIET_ZONE * 2);
    int qrHeight = inputHeight + (QUIET_ZONE * 2);
    // The output is never smaller than the code with its margin.
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    // One integer scale for both axes keeps modules square, and it is at least 1 because the
    // output is at least the code size.
    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
    // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
    // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
    // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
    // handle all the padding from 100x100 (the actual QR) up to 200x160.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    // Centres the code. In the 200x160 case, (200-100)/2 = 50 and (160-100)/2 = 30.
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        // Only cells equal to 1 are painted; all others stay white.
        if (input.get(inputX, inputY) == 1) {
          // Each module becomes a filled block of multiple by multiple pixels.
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }
    return output;
  }

}
