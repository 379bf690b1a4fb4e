// Stand-in for the viewfinder of a barcode-scanner library (not served from a registry).
package camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Dims the preview outside a centred square (the framing rectangle, 60 % of the shorter side) and
 * outlines the square.
 */
public final class ViewFinderView extends View {

    public Rect framingRect;

    public final Paint maskPaint = new Paint();

    public final Paint framePaint = new Paint();

    public ViewFinderView(Context context) {
        super(context);
        maskPaint.setColor(Color.argb(96, 0, 0, 0));
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        framingRect = new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (framingRect == null) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), framingRect.top, maskPaint);
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom, maskPaint);
        canvas.drawRect(framingRect.right, framingRect.top, getWidth(), framingRect.bottom, maskPaint);
        canvas.drawRect(0, framingRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(framingRect, framePaint);
    }
}
