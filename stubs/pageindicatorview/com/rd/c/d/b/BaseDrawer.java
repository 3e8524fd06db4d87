package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Stand-in for the drawers' base: the shared paint and the indicator's settings. */
public class BaseDrawer {
    protected final Paint paint;
    protected final com.rd.c.c.Indicator indicator;

    public BaseDrawer(Paint paint, com.rd.c.c.Indicator indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }

    /** One dot, in the selected colour when it is the selected page. */
    protected void dot(Canvas canvas, int position, int coordinateX, int coordinateY) {
        paint.setColor(position == indicator.getSelectedPosition() ? indicator.getSelectedColor() : indicator.getUnselectedColor());
        canvas.drawCircle(coordinateX, coordinateY, indicator.getRadius(), paint);
    }
}
