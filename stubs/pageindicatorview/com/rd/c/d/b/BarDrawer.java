package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Stand-in for the bar drawer: a rounded bar over the bar value's span. */
public class BarDrawer extends BaseDrawer {
    protected final RectF rect = new RectF();

    public BarDrawer(Paint paint, com.rd.c.c.Indicator indicator) {
        super(paint, indicator);
    }

    public void draw(Canvas canvas, com.rd.b.c.Value value, int coordinateX, int coordinateY) {
        if (value instanceof com.rd.b.c.b.BarValue) {
            com.rd.b.c.b.BarValue bar = (com.rd.b.c.b.BarValue) value;
            rect.set(bar.getStart(), coordinateY - bar.getThickness() / 2f, bar.getEnd(), coordinateY + bar.getThickness() / 2f);
            paint.setColor(indicator.getSelectedColor());
            canvas.drawRoundRect(rect, indicator.getRadius(), indicator.getRadius(), paint);
        }
    }
}
