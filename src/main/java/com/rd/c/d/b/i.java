package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

public class i extends a {

    public i(Paint paint, com.rd.c.c.a indicator) {
        super(paint, indicator);
    }

    public void a(Canvas canvas, com.rd.b.c.a value, int position, int coordinateX, int coordinateY) {
        // A value of any other type draws nothing.
        if (!(value instanceof com.rd.b.c.b.f_2)) {
            return;
        }

        com.rd.b.c.b.f_2 circleValue = (com.rd.b.c.b.f_2) value;

        int selectedColor = b.p();
        int unselectedColor = b.t();
        int radius = b.m();
        int lastSelectedPosition = b.q();
        int selectingPosition = b.r();
        int selectedPosition = b.f();

        int color;
        int cx = circleValue.a();
        int cy;

        // While z() is true, the circle being selected counts as selected, not the one already
        // selected. The circle that is losing selection is placed at b(), and every other circle
        // is placed at a().
        if (b.z()) {
            if (position == selectingPosition) {
                color = selectedColor;
                cx = circleValue.a();
            } else if (position == lastSelectedPosition) {
                color = unselectedColor;
                cx = circleValue.b();
            } else {
                color = unselectedColor;
            }
        } else {
            if (position == selectedPosition) {
                color = selectedColor;
                cx = circleValue.a();
            } else if (position == lastSelectedPosition) {
                color = unselectedColor;
                cx = circleValue.b();
            } else {
                color = unselectedColor;
            }
        }

        a_4.setColor(color);

        // For a vertical layout the axes swap. A value position of 40 becomes cy = 40, and cx
        // comes from coordinateX.
        if (b.g() == com.rd.c.c.b_2.HORIZONTAL) {
            cy = coordinateY;
        } else {
            cy = cx;
            cx = coordinateX;
        }

        canvas.drawCircle(cx, cy, radius, a_4);
    }
}
