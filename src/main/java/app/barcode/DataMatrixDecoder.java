/*
 * Reads a Data Matrix symbol from a binarized image and returns its text, raw bytes, corner points
 * and metadata. When the PURE_BARCODE hint is present, it assumes an unrotated symbol that fills a
 * tight black bounding box. It measures one module from the top row and samples each module centre
 * into a new matrix. Otherwise it takes four vertices from the WhiteRectangleDetector that
 * AppCallbackHolder provides, orders and refines them with countLineTransitions, and samples the
 * grid through a perspective transform. Both paths pass the sampled matrix to the decoder and copy
 * its byte segments and error correction level into the result.
 */
package app.barcode;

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
import com.google.zxing.datamatrix.decoder.Decoder;

import app.call.AppCallbackHolder;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.util.ArrayList;
import java.util.Map;

public final class DataMatrixDecoder implements Reader {

	public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

	/**
	 * A single Decoder instance serves every decode call on this reader.
	 */
	public final Decoder decoder = new Decoder();

	@Override
	public final Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
		// With null hints, the detection path below is taken.
		return decode(image, null);
	}

	@Override
	public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
		DecoderResult decoderResult;
		ResultPoint[] points;
		// Only the presence of the key matters; its value is never read.
		if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
			BitMatrix bits = image.getBlackMatrix();
			int[] leftTopBlack = bits.getTopLeftOnBit();
			int[] rightBottomBlack = bits.getBottomRightOnBit();
			// Either is null when the matrix has no set bit.
			if (leftTopBlack == null || rightBottomBlack == null) {
				throw NotFoundException.getNotFoundInstance();
			}

			// Walk right along the top row to measure one module.
			int x = leftTopBlack[0];
			int y = leftTopBlack[1];
			while (x < bits.getWidth() && bits.get(x, y)) {
				x++;
			}
			// Reaching the right edge means the top row has no white pixel to end a module on.
			if (x == bits.getWidth()) {
				throw NotFoundException.getNotFoundInstance();
			}

			int left = leftTopBlack[0];
			// For example, a first black pixel at x 10 and the first white at x 14 give a module
			// of 4 pixels.
			int moduleSize = x - left;
			if (moduleSize == 0) {
				throw NotFoundException.getNotFoundInstance();
			}

			int top = leftTopBlack[1];
			int bottom = rightBottomBlack[1];
			int right = rightBottomBlack[0];
			// Integer division truncates: left 10, right 49 and module 4 give (49 - 10 + 1) / 4 =
			// 10 modules.
			int matrixWidth = (right - left + 1) / moduleSize;
			int matrixHeight = (bottom - top + 1) / moduleSize;
			if (matrixWidth <= 0 || matrixHeight <= 0) {
				throw NotFoundException.getNotFoundInstance();
			}

			// Half a module of offset puts each sample at a module centre, here top + 2 for a 4
			// pixel module.
			int iOffset = top + moduleSize / 2;
			int jOffset = left + moduleSize / 2;
			BitMatrix newBits = new BitMatrix(matrixWidth, matrixHeight);

			for(int i = 0; i < matrixHeight; ++i) {
				int iP = i * moduleSize + iOffset;

				for(int j = 0; j < matrixWidth; ++j) {
					if (bits.get(j * moduleSize + jOffset, iP)) {
						newBits.set(j, i);
					}
				}
			}

			decoderResult = this.decoder.decode(newBits);
			points = EMPTY_POINTS;
		} else  {
			BitMatrix bits = image.getBlackMatrix();
			AppCallbackHolder detector = new AppCallbackHolder(bits);
			ResultPoint[] vertices = ((WhiteRectangleDetector) detector.getRectangleDetector()).detect();
			ResultPoint pointA = vertices[0];
			ResultPoint pointB = vertices[1];
			ResultPoint pointC = vertices[2];
			ResultPoint pointD = vertices[3];
			// Counts along the four sides A-B, B-D, D-C and C-A; the side with the smallest count
			// decides the starting order of the corners.
			int tab = detector.countLineTransitions(pointA, pointB);
			int tbc = detector.countLineTransitions(pointB, pointD);
			int tcd = detector.countLineTransitions(pointD, pointC);
			int tda = detector.countLineTransitions(pointC, pointA);
			// This order stands when A-B has the smallest count; each test below replaces it only
			// on a strictly smaller count, so ties keep the earlier side.
			ResultPoint[] corners = new ResultPoint[] { pointC, pointA, pointB,
			pointD };
			int min = tab;
			if (tab > tbc) {
				min = tbc;
				corners[0] = pointA;
				corners[1] = pointB;
				corners[2] = pointD;
				corners[3] = pointC;
			}

			if (min > tcd) {
				min = tcd;
				corners[0] = pointB;
				corners[1] = pointD;
				corners[2] = pointC;
				corners[3] = pointA;
			}

			if (min > tda) {
				corners[0] = pointD;
				corners[1] = pointC;
				corners[2] = pointA;
				corners[3] = pointB;
			}

			// Pick the orientation whose shifted corner sees fewer transitions.
			{
				ResultPoint p0 = corners[0];
				ResultPoint p1 = corners[1];
				ResultPoint p2 = corners[2];
				ResultPoint p3 = corners[3];
				// lerpPoint receives four times the count plus one, so a count of 9 passes 40.
				int dimension = detector.countLineTransitions(p0, p3) + 1;
				ResultPoint sourceBottomRight = AppCallbackHolder.lerpPoint(p1, p2, dimension << 2);
				ResultPoint sourceTopRight = AppCallbackHolder.lerpPoint(p2, p1, dimension << 2);
				int corrected = detector.countLineTransitions(sourceBottomRight, p0);
				int reflected = detector.countLineTransitions(sourceTopRight, p3);
				// The other order shifts every corner one place, with p0 moving to the end.
				if (corrected < reflected) {
					corners[0] = p0;
					corners[1] = p1;
					corners[2] = p2;
					corners[3] = p3;
				} else {
					corners[0] = p1;
					corners[1] = p2;
					corners[2] = p3;
					corners[3] = p0;
				}
			}

			ResultPoint p0 = corners[0];
			ResultPoint p1 = corners[1];
			ResultPoint p2 = corners[2];
			ResultPoint p3 = corners[3];
			int dimT = detector.countLineTransitions(p0, p3);
			ResultPoint leftTop = AppCallbackHolder.lerpPoint(p0, p1, detector.countLineTransitions(p1, p3) + 1 << 2);
			ResultPoint leftBottom = AppCallbackHolder.lerpPoint(p2, p1, dimT + 1 << 2);
			int interpolatedDotWidth = detector.countLineTransitions(leftTop, p3);
			ResultPoint bottomRight;
			int dimB = detector.countLineTransitions(leftBottom, p3);
			// Steps from p3 by one module's share of the p1-to-p2 vector: a difference of 100 in x
			// with a count of 9 moves 10 pixels.
			ResultPoint bottomRightPrimary = new ResultPoint(p3.getX() + (p2.getX() - p1.getX()) / (float)(interpolatedDotWidth + 1), p3.getY() + (p2.getY() - p1.getY()) / (float)(interpolatedDotWidth + 1));
			ResultPoint bottomRightAlternative = new ResultPoint(p3.getX() + (p0.getX() - p1.getX()) / (float)(dimB + 1), p3.getY() + (p0.getY() - p1.getY()) / (float)(dimB + 1));
			// A candidate outside the image is dropped; when both are inside, the summed counts
			// from leftTop and leftBottom to each decide between them, and when neither is,
			// bottomRight stays null.
			if (!detector.isInBounds(bottomRightPrimary)) {
				if (detector.isInBounds(bottomRightAlternative)) {
					bottomRight = bottomRightAlternative;
				} else {
					bottomRight = null;
				}
			} else if (detector.isInBounds(bottomRightAlternative)) {
				int topPath = detector.countLineTransitions(leftTop, bottomRightPrimary);
				topPath += detector.countLineTransitions(leftBottom, bottomRightPrimary);
				int leftPath = detector.countLineTransitions(leftTop, bottomRightAlternative);
				if (topPath <= detector.countLineTransitions(leftBottom, bottomRightAlternative) + leftPath) {
					bottomRight = bottomRightAlternative;
				} else {
					bottomRight = bottomRightPrimary;
				}
			} else {
				bottomRight = bottomRightPrimary;
			}

			corners[3] = bottomRight;
			if (bottomRight == null) {
				throw NotFoundException.getNotFoundInstance();
			}

			ResultPoint q0 = corners[0];
			ResultPoint q1 = corners[1];
			ResultPoint q2 = corners[2];
			ResultPoint q3 = corners[3];
			dimT = detector.countLineTransitions(q0, q3) + 1;
			ResultPoint topTarget = AppCallbackHolder.lerpPoint(q0, q1, detector.countLineTransitions(q2, q3) + 1 << 2);
			ResultPoint bottomTarget = AppCallbackHolder.lerpPoint(q2, q1, dimT << 2);
			dimT = detector.countLineTransitions(topTarget, q3);
			int dimTopValue = dimT + 1;
			dimB = detector.countLineTransitions(bottomTarget, q3);
			int dimBottomValue = dimB + 1;
			// Odd dimensions are bumped to the next even value: a count of 10 gives 11, which
			// becomes 12, while 9 gives 10 unchanged.
			if ((dimTopValue & 1) == 1) {
				dimTopValue = dimT + 2;
			}

			if ((dimBottomValue & 1) == 1) {
				dimBottomValue = dimB + 2;
			}

			ResultPoint avg0 = q0;
			ResultPoint avg1 = q1;
			ResultPoint avg2 = q2;
			ResultPoint avg3 = q3;
			ResultPoint[] adjusted = new ResultPoint[4];
			float centerX = (avg0.getX() + avg1.getX() + avg2.getX() + q3.getX()) / 4.0F;
			float centerY = (avg0.getY() + avg1.getY() + avg2.getY() + q3.getY()) / 4.0F;
			avg0 = AppCallbackHolder.nudgePoint(avg0, centerX, centerY);
			avg1 = AppCallbackHolder.nudgePoint(avg1, centerX, centerY);
			avg2 = AppCallbackHolder.nudgePoint(avg2, centerX, centerY);
			avg3 = AppCallbackHolder.nudgePoint(q3, centerX, centerY);
			// Each adjusted corner comes from two nested lerpPoint calls, first toward a neighbour
			// with the bottom dimension and then toward the opposite corner with the top
			// dimension, both scaled by four.
			adjusted[0] = AppCallbackHolder.lerpPoint(AppCallbackHolder.lerpPoint(avg0, avg1, dimBottomValue << 2), avg3, dimTopValue << 2);
			adjusted[1] = AppCallbackHolder.lerpPoint(AppCallbackHolder.lerpPoint(avg1, avg0, dimBottomValue << 2), avg2, dimTopValue << 2);
			adjusted[2] = AppCallbackHolder.lerpPoint(AppCallbackHolder.lerpPoint(avg2, avg3, dimBottomValue << 2), avg1, dimTopValue << 2);
			adjusted[3] = AppCallbackHolder.lerpPoint(AppCallbackHolder.lerpPoint(avg3, avg2, dimBottomValue << 2), avg0, dimTopValue << 2);

			ResultPoint g0 = adjusted[0];
			ResultPoint g1 = adjusted[1];
			ResultPoint g2 = adjusted[2];
			ResultPoint g3 = adjusted[3];
			// Dimensions are recounted on the adjusted corners and forced even again by the same
			// rule.
			dimT = detector.countLineTransitions(g0, g3);
			dimTopValue = dimT + 1;
			dimB = detector.countLineTransitions(g2, g3);
			dimBottomValue = dimB + 1;
			if ((dimTopValue & 1) == 1) {
				dimTopValue = dimT + 2;
			}

			if ((dimBottomValue & 1) == 1) {
				dimBottomValue = dimB + 2;
			}

			// Nearly square symbols are sampled as squares.
			if (dimTopValue * 4 < dimBottomValue * 7 && dimBottomValue * 4 < dimTopValue * 7) {
				dimTopValue = Math.max(dimTopValue, dimBottomValue);
				dimBottomValue = dimTopValue;
			}

			// Module centres run from 0.5 to the dimension minus 0.5; they map onto g0, g3, g2 and
			// g1 in that order.
			float sampleRight = dimTopValue - 0.5F;
			float sampleBottom = dimBottomValue - 0.5F;
			BitMatrix matrixBits = GridSampler.getInstance().sampleGrid(bits, dimTopValue, dimBottomValue, PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F, sampleRight,
					0.5F, sampleRight, sampleBottom, 0.5F, sampleBottom, g0.getX(), g0.getY(), g3.getX(), g3.getY(), g2.getX(),
					g2.getY(), g1.getX(), g1.getY()));
			points = new ResultPoint[] { g0, g1, g2, g3 };
			decoderResult = this.decoder.decode(matrixBits);
		}

		Result result = new Result((String) decoderResult.getText(), (byte[]) decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
		// Each piece of metadata is attached only when the decoder supplied it.
		ArrayList list = (ArrayList) decoderResult.getByteSegments();
		if (list != null) {
			result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, list);
		}

		String ec = (String) decoderResult.getECLevel();
		if (ec != null) {
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ec);
		}

		return result;
	}

	@Override
	public final void reset() {
	}
}
