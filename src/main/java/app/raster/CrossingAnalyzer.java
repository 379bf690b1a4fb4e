/*
 * Samples a binary grid along straight lines and through quadrilaterals. countCrossings walks a
 * segment pixel by pixel and counts colour changes, warpQuad resamples a four-corner region into
 * an upright rectangle, and incrementCount tallies how often a point occurs. Crossing records one
 * segment's result. CrossingComparator orders results by ascending count, so the segment with the
 * fewest transitions sorts first.
 */
package app.raster;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;

import finder.CornerDetector;

public final class CrossingAnalyzer {
    public final BitMatrix grid;
    public final CornerDetector walker;

    public CrossingAnalyzer(BitMatrix grid) throws NotFoundException {
        this.grid = grid;
        this.walker = new CornerDetector(grid);
    }

    /**
     * Uses ResultPoint equality, so points with the same coordinates share one count.
     */
    public static void incrementCount(HashMap<ResultPoint, Integer> hashMap, ResultPoint point) {
        Integer num = hashMap.get(point);
        hashMap.put(point, Integer.valueOf(num == null ? 1 : num.intValue() + 1));
    }

    public static BitMatrix warpQuad(BitMatrix image, ResultPoint pointA, ResultPoint pointB, ResultPoint pointC, ResultPoint pointD, int sampleSize, int newSize) throws NotFoundException {
        // Targets pixel centres: with sampleSize 10, the x range runs from 0.5 to 9.5. The corners
        // map as A top-left, D top-right, C bottom-right and B bottom-left. sampleGrid throws
        // NotFoundException when mapped points fall outside the image.
        float d = ((float) sampleSize) - 0.5f;
        float d2 = ((float) newSize) - 0.5f;
        return GridSampler.getInstance().sampleGrid(image, sampleSize, newSize, PerspectiveTransform.quadrilateralToQuadrilateral(0.5f, 0.5f, d, 0.5f, d, d2, 0.5f, d2, pointA.getX(), pointA.getY(), pointD.getX(), pointD.getY(), pointC.getX(), pointC.getY(), pointB.getX(), pointB.getY()));
    }

    public final boolean isInside(ResultPoint point) {
        // Half-open bounds: an x equal to the width is already outside.
        return point.getX() >= 0.0f && point.getX() < ((float) this.grid.getWidth()) && point.getY() >= 0.0f && point.getY() < ((float) this.grid.getHeight());
    }

    public final Crossing countCrossings(ResultPoint pointA, ResultPoint pointB) {
        int x0 = (int) pointA.getX();
        int y0 = (int) pointA.getY();
        int x1 = (int) pointB.getX();
        int y1 = (int) pointB.getY();
        // For steep lines the axes are swapped, which makes x the long axis so each step along it
        // advances one pixel; the grid reads swap back below.
        boolean isSteep = Math.abs(y1 - y0) > Math.abs(x1 - x0);
        if (isSteep) {
            int temp = x0;
            x0 = y0;
            y0 = temp;
            temp = x1;
            x1 = y1;
            y1 = temp;
        }
        int deltaX = Math.abs(x1 - x0);
        int deltaY = Math.abs(y1 - y0);
        int error = -deltaX / 2;
        int stepY = y0 < y1 ? 1 : -1;
        int stepX = x0 >= x1 ? -1 : 1;
        // The start pixel sets the baseline colour, so the first loop pass counts nothing.
        boolean inBlock = this.grid.get(isSteep ? y0 : x0, isSteep ? x0 : y0);
        int countCrossing = 0;
        // walk the line with Bresenham's algorithm and count colour changes
        for (int x = x0, y = y0; x != x1; x += stepX) {
            boolean isBlock = this.grid.get(isSteep ? y : x, isSteep ? x : y);
            if (isBlock != inBlock) {
                countCrossing++;
                inBlock = isBlock;
            }
            error += deltaY;
            if (error > 0) {
                // Stops the walk before the short axis moves past its end value.
                if (y == y1) {
                    break;
                }
                y += stepY;
                error -= deltaX;
            }
        }
        return new Crossing(pointA, pointB, countCrossing);
    }

    public static final class Crossing {
        public final int count;
        public final ResultPoint from;
        public final ResultPoint to;

        public Crossing(ResultPoint from, ResultPoint to, int count) {
            this.from = from;
            this.to = to;
            this.count = count;
        }

        @Override
        public final String toString() {
            return this.from + "/" + this.to + "/" + this.count;
        }
    }

    public static final class CrossingComparator implements Serializable, Comparator {

        @Override
        public final int compare(Object obj, Object obj2) {
            Crossing crossing = (Crossing) obj;
            Crossing crossing2 = (Crossing) obj2;
            return crossing.count - crossing2.count;
        }
    }
}
