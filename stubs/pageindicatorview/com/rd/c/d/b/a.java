package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Stand-in for the drawers' base: the shared paint and the indicator's settings. */
public class a {
    protected final Paint a_4;
    protected final com.rd.c.c.a b;

    public a(Paint paint, com.rd.c.c.a indicator) {
        this.a_4 = paint;
        this.b = indicator;
    }

    /** One dot, in the selected colour when it is the selected page. */
    protected void dot(Canvas canvas, int position, int coordinateX, int coordinateY) {
        a_4.setColor(position == b.f() ? b.p() : b.t());
        canvas.drawCircle(coordinateX, coordinateY, b.m(), a_4);
    }
}
