package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Stand-in for one of the library's shape drawers; without animation it draws a plain dot. */
public class f_2 extends BaseDrawer {

    public f_2(Paint paint, com.rd.c.c.Indicator indicator) {
        super(paint, indicator);
    }

    public void draw(Canvas canvas, com.rd.b.c.Value value, int position, int coordinateX, int coordinateY) {
        // This stub ignores the value, unlike the library's drawer, which draws from it.
        dot(canvas, position, coordinateX, coordinateY);
    }
}
