/*
 * Draws the thin bar variant. It draws an unselected circle at the given coordinates, then a
 * selected rounded rectangle that runs from the BarValue's start to its end along the main axis,
 * with the value's thickness across it. It overrides BarDrawer's draw and reuses the inherited
 * rect and paint.
 */
package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ThinBarDrawer extends BarDrawer {

    public ThinBarDrawer(Paint paint, com.rd.c.c.Indicator indicator) {
        super(paint, indicator);
    }

    @Override
    public void draw(Canvas canvas, com.rd.b.c.Value value, int coordinateX, int coordinateY) {
        // A value that is not a BarValue draws nothing and leaves the inherited rect unchanged.
        if (!(value instanceof com.rd.b.c.b.BarValue)) {
            return;
        }

        com.rd.b.c.b.BarValue rectValue = (com.rd.b.c.b.BarValue) value;

        int left = rectValue.getStart();
        int right = rectValue.getEnd();
        // Half of the thickness goes on each side of the cross axis, so a thickness of 20 gives a
        // rectangle 20 pixels thick.
        int selectedRadius = rectValue.getThickness() / 2;
        // The indicator radius serves both as the circle's radius and as both corner radii of the
        // rectangle.
        int radius = indicator.getRadius();
        int unselectedColor = indicator.getUnselectedColor();
        int selectedColor = indicator.getSelectedColor();

        // left and right span the main axis, so they become top and bottom when the layout is
        // vertical.
        if (indicator.getOrientation() == com.rd.c.c.Orientation.HORIZONTAL) {
            rect.left = left;
            rect.right = right;
            // Example: coordinateY 30 and thickness 20 give top 20 and bottom 40. An odd thickness
            // of 21 also gives 20, because the halving drops the remainder.
            rect.top = coordinateY - selectedRadius;
            rect.bottom = coordinateY + selectedRadius;
        } else {
            rect.left = coordinateX - selectedRadius;
            rect.right = coordinateX + selectedRadius;
            rect.top = left;
            rect.bottom = right;
        }

        // The unselected circle is drawn first so the selected rounded rectangle paints over it.
        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
