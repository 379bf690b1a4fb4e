/*
 * Finds the four corners of a black shape in a binary image, starting from a small box around a
 * chosen point. The constructor fixes that box and rejects it if it leaves the image. findCorners
 * then pushes each side of the box outward with scanLine until every side lies on a line with no
 * black pixel. It then walks diagonals inward from each corner of that rectangle with
 * findBlackPointOnSegment and takes the first black pixel met as a corner. Every failure ends in
 * NotFoundException, never a null or partial result.
 */
package finder;

import com.google.zxing.NotFoundException;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

public final class CornerDetector {

    public final BitMatrix image;
    public final int imageHeight;
    public final int imageWidth;
    public final int minY;
    public final int maxY;
    public final int minX;
    public final int maxX;

    public CornerDetector(BitMatrix image) throws NotFoundException {
        // Defaults to a 10-pixel box centred on the image; a 100 by 80 image gives x from 45 to 55
        // and y from 35 to 45.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    public CornerDetector(BitMatrix image, int type, int width, int height) throws NotFoundException {
        this.image = image;
        this.imageHeight = this.image.getHeight();
        this.imageWidth = this.image.getWidth();
        // type is the box size and width, height are its centre; integer halving makes an odd type
        // act like type minus one, so 11 and 10 both give halfSize 5.
        int halfSize = type / 2;
        this.minX = width - halfSize;
        this.maxX = width + halfSize;
        this.minY = height - halfSize;
        this.maxY = height + halfSize;
        if (this.minY < 0 || this.minX < 0 || this.maxY >= this.imageHeight || this.maxX >= this.imageWidth) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public final ResultPoint[] findCorners() throws NotFoundException {
        int left = this.minX;
        int right = this.maxX;
        int top = this.minY;
        int bottom = this.maxY;
        boolean leftScaned = false;
        boolean bottomScaned = false;
        boolean rightScaned = false;
        boolean topScaned = false;
        boolean leftChanged = true;
        boolean atLeastOneBlackPointFound = false;

        // grow the rectangle outward until none of its borders contains a black point
        while (leftChanged) {
            // leftChanged records whether any of the four sides, not just the left, stepped over a
            // black line in this pass.
            leftChanged = false;
            boolean rightBarWhite = true;

            // scanLine returning true means the column holds black, so the border steps past it;
            // until the first black column is met, empty columns are stepped over too, so a side
            // that never meets black runs to the image edge and fails.
            while ((rightBarWhite || !rightScaned) && right < this.imageWidth) {
                rightBarWhite = this.scanLine(top, bottom, right, false);
                if (rightBarWhite) {
                    ++right;
                    rightScaned = true;
                    leftChanged = true;
                } else if (!rightScaned) {
                    ++right;
                }
            }

            if (right >= this.imageWidth) {
                throw NotFoundException.getNotFoundInstance();
            }

            boolean bottomBarWhite = true;

            while ((bottomBarWhite || !bottomScaned) && bottom < this.imageHeight) {
                bottomBarWhite = this.scanLine(left, right, bottom, true);
                if (bottomBarWhite) {
                    ++bottom;
                    bottomScaned = true;
                    leftChanged = true;
                } else if (!bottomScaned) {
                    ++bottom;
                }
            }

            if (bottom >= this.imageHeight) {
                throw NotFoundException.getNotFoundInstance();
            }

            boolean leftBarWhite = true;

            while ((leftBarWhite || !leftScaned) && left >= 0) {
                leftBarWhite = this.scanLine(top, bottom, left, false);
                if (leftBarWhite) {
                    --left;
                    leftScaned = true;
                    leftChanged = true;
                } else if (!leftScaned) {
                    --left;
                }
            }

            if (left < 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            boolean topBarWhite = true;

            while ((topBarWhite || !topScaned) && top >= 0) {
                topBarWhite = this.scanLine(left, right, top, true);
                if (topBarWhite) {
                    --top;
                    leftChanged = true;
                    topScaned = true;
                } else if (!topScaned) {
                    --top;
                }
            }

            if (top < 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            // A side that moved lengthens the lines the other sides scan, so the outer loop
            // repeats until a full pass moves nothing.
            if (leftChanged) {
                atLeastOneBlackPointFound = true;
            }
        }

        if (!atLeastOneBlackPointFound) {
            throw NotFoundException.getNotFoundInstance();
        }

        int maxSize = right - left;
        ResultPoint z = null;

        int i;
        for(i = 1; z == null && i < maxSize; ++i) {
            // Each segment cuts off the bottom-left corner from (left, bottom - i) to (left + i,
            // bottom), moving inward as i grows; at i = 1 the length rounds to 1, so only (left,
            // bottom - 1) is tested.
            z = this.findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        }

        if (z == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The same search runs from the top-left, then the top-right and bottom-right corners, so
        // z, t, x and y are bottom-left, top-left, top-right and bottom-right.
        ResultPoint t = null;

        for(i = 1; t == null && i < maxSize; ++i) {
            t = this.findBlackPointOnSegment(left, top + i, left + i, top);
        }

        if (t == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint x = null;

        for(i = 1; x == null && i < maxSize; ++i) {
            x = this.findBlackPointOnSegment(right, top + i, right - i, top);
        }

        if (x == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint y = null;

        for(i = 1; y == null && i < maxSize; ++i) {
            y = this.findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        }

        if (y == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float x1 = y.getX();
        float y1 = y.getY();
        float x2 = z.getX();
        float y2 = z.getY();
        float x3 = x.getX();
        float y3 = x.getY();
        float x4 = t.getX();
        float y4 = t.getY();
        // Both arrays list top-left, bottom-left, top-right, bottom-right and differ only in
        // one-pixel nudges; when the bottom-right x is at least half the image width, every point
        // moves one pixel toward the box's inside, e.g. top-left becomes (x4 + 1, y4 + 1).
        return x1 < (float)this.imageWidth / 2.0F ? new ResultPoint[]{new ResultPoint(x4 - 1.0F, y4 + 1.0F), new ResultPoint(x2 + 1.0F, y2 + 1.0F), new ResultPoint(x3 - 1.0F, y3 - 1.0F), new ResultPoint(x1 + 1.0F, y1 - 1.0F)} : new ResultPoint[]{new ResultPoint(x4 + 1.0F, y4 + 1.0F), new ResultPoint(x2 + 1.0F, y2 - 1.0F), new ResultPoint(x3 - 1.0F, y3 + 1.0F), new ResultPoint(x1 - 1.0F, y1 - 1.0F)};
    }

    /**
     * Walks from a toward b in steps of about one pixel and returns the first black pixel, or
     * null; the sample count is the rounded length and b itself is never sampled. From (10, 20) to
     * (13, 24) the length is 5, steps are 0.6 and 0.8, and the samples are (10, 20), (11, 21),
     * (11, 22), (12, 22), (12, 23). When a and b coincide, dx is 0, the loop never runs and null
     * is returned.
     */
    public final ResultPoint findBlackPointOnSegment(float aX, float aY, float bX, float bY) {
        float xDiff = aX - bX;
        float yDiff = aY - bY;
        float dist = (float) Math.sqrt(yDiff * yDiff + xDiff * xDiff);
        int dx = MathUtils.round(dist);
        float xStep = (bX - aX) / (float)dx;
        float yStep = (bY - aY) / (float)dx;

        for(int i = 0; i < dx; ++i) {
            int x = MathUtils.round((float)i * xStep + aX);
            int y = MathUtils.round((float)i * yStep + aY);
            if (this.image.get(x, y)) {
                return new ResultPoint((float)x, (float)y);
            }
        }

        return null;
    }

    /**
     * Reports whether any pixel from start to stop, both inclusive, is black: along the row y =
     * lineStopIncl when horizontalLine is true, otherwise along the column x = lineStopIncl. It
     * stops at the first black pixel, so true means the line is not clear.
     */
    public final boolean scanLine(int start, int stop, int lineStopIncl, boolean horizontalLine) {
        int coordinate;
        if (horizontalLine) {
            for(coordinate = start; coordinate <= stop; ++coordinate) {
                if (this.image.get(coordinate, lineStopIncl)) {
                    return true;
                }
            }
        } else {
            for(coordinate = start; coordinate <= stop; ++coordinate) {
                if (this.image.get(lineStopIncl, coordinate)) {
                    return true;
                }
            }
        }

        return false;
    }
}
