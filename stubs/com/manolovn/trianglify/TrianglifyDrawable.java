// Stand-in for the triangle pattern: one diagonal band a palette colour, in place of the triangles.
package com.manolovn.trianglify;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.manolovn.colorbrewer.ColorBrewer;

/**
 * Draws one parallelogram per palette colour, each (width + height) / colour count wide and
 * sheared left by the bounds' height; setColor swaps the palette and requests a redraw.
 */
public class TrianglifyDrawable extends Drawable {
    private final Paint paint = new Paint();
    private ColorBrewer palette = ColorBrewer.Greys;

    public void setColor(ColorBrewer palette) {
        this.palette = palette;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int[] colors = palette.getColors();
        float step = (b.width() + b.height()) / (float) colors.length;
        for (int i = 0; i < colors.length; i++) {
            Path band = new Path();
            band.moveTo(b.left + i * step, b.top);
            band.lineTo(b.left + (i + 1) * step, b.top);
            band.lineTo(b.left + (i + 1) * step - b.height(), b.bottom);
            band.lineTo(b.left + i * step - b.height(), b.bottom);
            band.close();
            paint.setColor(colors[i]);
            canvas.drawPath(band, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
