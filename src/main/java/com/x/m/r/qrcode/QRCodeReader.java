package com.x.m.r.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.detector.Detector;

import java.util.Hashtable;

/**
 * This implementation can detect and decode QR Codes in an image.
 */
public class QRCodeReader implements Reader {

	/**
	 * Shared empty array for pure-image results, which have no detector points to report.
	 */
	private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

	private final Decoder decoder = new Decoder();

	/**
	 * Locates and decodes a QR code in an image.
	 * 
	 * @return the result of decoding the QR code
	 * @throws NotFoundException
	 *             if a QR code cannot be found
	 * @throws FormatException
	 *             if a QR code cannot be decoded
	 * @throws ChecksumException
	 *             if error correction fails
	 */
	@Override
	public Result decode(BinaryBitmap image) throws NotFoundException,
			ChecksumException, FormatException {
		// With no hints the pure-image branch cannot be chosen, so the detector path always runs.
		return decode(image, null);
	}

	protected Decoder getDecoder() {
		return decoder;
	}

	@Override
	public Result decode(BinaryBitmap image,
			Hashtable hints) throws NotFoundException, ChecksumException,
			FormatException {
		DecoderResult decoderResult;
		ResultPoint[] points;
		// With this hint the image must already be an unrotated, aligned code, because detection
		// is skipped entirely.
		if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
			BitMatrix bits = extractPureBits(image.getBlackMatrix());
			decoderResult = decoder.decode(bits, hints);
			points = NO_POINTS;
		} else {
			Detector detector = new Detector(image.getBlackMatrix());
			DetectorResult detectorResult = detector
					.detect(hints);
			decoderResult = decoder.decode(detectorResult.getBits(), hints);
			points = detectorResult.getPoints();
		}
		Result result = new Result(decoderResult.getText(),
				decoderResult.getRawBytes(), points,
				BarcodeFormat.QR_CODE);
		if (decoderResult.getByteSegments() != null) {
			result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, decoderResult.getByteSegments());
		}
		if (decoderResult.getECLevel() != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL,
					decoderResult.getECLevel().toString());
		}
		return result;
	}

	/**
	 * This method detects a code in a "pure" image -- that is, pure monochrome
	 * image which contains only an unrotated, unskewed, square image of a code,
	 * with some white border around it.
	 */
	public static BitMatrix extractPureBits(
			BitMatrix image) throws NotFoundException {

		int height = image.getHeight();
		int width = image.getWidth();
		int minDimension = Math.min(height, width);

		// A null start point means no code can be located, so reading stops here.
		int[] leftTopBlack = image.getTopLeftOnBit();
		if (leftTopBlack == null) {
			throw NotFoundException.getNotFoundInstance();
		}
		int left = leftTopBlack[0];
		int top = leftTopBlack[1];
		// Walk down the diagonal through the top-left black module
		while (left < minDimension && top < minDimension
				&& image.get(left, top)) {
			left++;
			top++;
		}
		// Reaching the edge means the diagonal never left black, so no module boundary was found.
		if (left == minDimension || top == minDimension) {
			throw NotFoundException.getNotFoundInstance();
		}

		// The run length along the diagonal is the module size. For example, starting at (10,10)
		// and leaving black at (14,14) gives 4.
		int moduleSize = left - leftTopBlack[0];
		if (moduleSize == 0) {
			throw NotFoundException.getNotFoundInstance();
		}

		// Find the rightmost black pixel on this row
		int xMax = width - 1;
		// Scans leftwards along the same row to find where the code ends.
		while (xMax > left && !image.get(xMax, top)) {
			xMax--;
		}
		if (xMax <= left) {
			throw NotFoundException.getNotFoundInstance();
		}
		int matrixWidth = xMax + 1 - left;
		// The span must hold a whole number of modules, or the grid cannot be sampled evenly.
		if (matrixWidth % moduleSize != 0) {
			throw NotFoundException.getNotFoundInstance();
		}
		// The first module was already passed while walking the diagonal
		int dimension = matrixWidth / moduleSize + 1;

		// Steps back to the centre of the first module: half a module, or 1 for single-pixel
		// modules where halving gives 0.
		int nudge = 1;
		if (moduleSize != 1)
			nudge = moduleSize >> 1;
		left -= nudge;
		top -= nudge;

		// The last sample must fall inside the image. For example, 25 modules of size 4 reach 96
		// pixels past the first centre.
		int extent = (dimension - 1) * moduleSize;
		if (left + extent >= width
				|| extent + top >= height) {
			throw NotFoundException.getNotFoundInstance();
		}

		BitMatrix bits = new BitMatrix(
				dimension);
		// Takes one sample per module, at the module's centre.
		for (int y = 0; y < dimension; y++) {
			int iOffset = top + y * moduleSize;
			for (int x = 0; x < dimension; x++) {
				if (image.get(left + x * moduleSize, iOffset)) {
					bits.set(x, y);
				}
			}
		}

		return bits;
	}

	@Override
	public void reset() {
		// do nothing
	}

}
