package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Stand-in for the bar drawer: a rounded bar over the bar value's span. */
public class k extends a {
    protected final RectF c = new RectF();

    public k(Paint paint, com.rd.c.c.a indicator) {
        super(paint, indicator);
    }

    public void a(Canvas canvas, com.rd.b.c.a value, int coordinateX, int coordinateY) {
        if (value instanceof com.rd.b.c.b.g_2) {
            com.rd.b.c.b.g_2 bar = (com.rd.b.c.b.g_2) value;
            c.set(bar.b(), coordinateY - bar.e() / 2f, bar.a(), coordinateY + bar.e() / 2f);
            a_4.setColor(b.p());
            canvas.drawRoundRect(c, b.m(), b.m(), a_4);
        }
    }
}
