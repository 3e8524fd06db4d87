package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Stand-in for one of the library's shape drawers; without animation it draws a plain dot. */
public class c_2 extends a {

    public c_2(Paint paint, com.rd.c.c.a indicator) {
        super(paint, indicator);
    }

    public void a(Canvas canvas, com.rd.b.c.a value, int position, int coordinateX, int coordinateY) {
        dot(canvas, position, coordinateX, coordinateY);
    }
}
