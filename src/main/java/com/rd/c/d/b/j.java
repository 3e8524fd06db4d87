package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

public class j extends k {

    public j(Paint paint, com.rd.c.c.a indicator) {
        super(paint, indicator);
    }

    @Override
    public void a(Canvas canvas, com.rd.b.c.a value, int coordinateX, int coordinateY) {
        if (!(value instanceof com.rd.b.c.b.g_2)) {
            return;
        }

        com.rd.b.c.b.g_2 rectValue = (com.rd.b.c.b.g_2) value;

        int left = rectValue.b();
        int right = rectValue.a();
        // Half of e() goes on each side of the cross axis, so e() = 20 gives a rectangle 20 pixels
        // thick.
        int selectedRadius = rectValue.e() / 2;
        int radius = b.m();
        int unselectedColor = b.t();
        int selectedColor = b.p();

        // left and right span the main axis, so they become top and bottom when the layout is
        // vertical.
        if (b.g() == com.rd.c.c.b_2.HORIZONTAL) {
            c.left = left;
            c.right = right;
            c.top = coordinateY - selectedRadius;
            c.bottom = coordinateY + selectedRadius;
        } else {
            c.left = coordinateX - selectedRadius;
            c.right = coordinateX + selectedRadius;
            c.top = left;
            c.bottom = right;
        }

        // The unselected circle is drawn first so the selected rounded rectangle paints over it.
        a_4.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, a_4);

        a_4.setColor(selectedColor);
        canvas.drawRoundRect(c, radius, radius, a_4);
    }
}
