/*
 * Draws one circle of the swap animation for the given position. It picks the circle's color from
 * the indicator's selection state and its main-axis coordinate from the SwapValue, then maps that
 * coordinate onto x or y by orientation. The color is set on the Paint this drawer was built with,
 * and it stays there after the call.
 */
package com.rd.c.d.b;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SwapDrawer extends BaseDrawer {

    public SwapDrawer(Paint paint, com.rd.c.c.Indicator indicator) {
        super(paint, indicator);
    }

    public void draw(Canvas canvas, com.rd.b.c.Value value, int position, int coordinateX, int coordinateY) {
        // A value of any other type draws nothing.
        if (!(value instanceof com.rd.b.c.b.SwapValue)) {
            return;
        }

        com.rd.b.c.b.SwapValue circleValue = (com.rd.b.c.b.SwapValue) value;

        // Every indicator value is read on each call, so the circle reflects the selection state
        // at the moment of drawing.
        int selectedColor = indicator.getSelectedColor();
        int unselectedColor = indicator.getUnselectedColor();
        int radius = indicator.getRadius();
        int lastSelectedPosition = indicator.getLastSelectedPosition();
        int selectingPosition = indicator.getSelectingPosition();
        int selectedPosition = indicator.getSelectedPosition();

        int color;
        int cx = circleValue.getCoordinate();
        int cy;

        // During an interactive animation, the circle being selected counts as selected, not the
        // one already selected. The circle that is losing selection is placed at the reverse
        // coordinate, and every other circle is placed at the coordinate.
        if (indicator.isInteractiveAnimation()) {
            // Example: with selecting 3 and last selected 2, position 2 gets the unselected color
            // at the reverse coordinate, and position 3 gets the selected color.
            if (position == selectingPosition) {
                color = selectedColor;
                cx = circleValue.getCoordinate();
            } else if (position == lastSelectedPosition) {
                color = unselectedColor;
                cx = circleValue.getCoordinateReverse();
            } else {
                color = unselectedColor;
            }
        } else {
            // If selectedPosition equals lastSelectedPosition, this first branch wins and that
            // circle keeps the selected color at the forward coordinate.
            if (position == selectedPosition) {
                color = selectedColor;
                cx = circleValue.getCoordinate();
            } else if (position == lastSelectedPosition) {
                color = unselectedColor;
                cx = circleValue.getCoordinateReverse();
            } else {
                color = unselectedColor;
            }
        }

        // Only the color changes here. The fill style and anti-aliasing stay as the shared Paint
        // was set up.
        paint.setColor(color);

        // For a vertical layout the axes swap. A value position of 40 becomes cy = 40, and cx
        // comes from coordinateX.
        if (indicator.getOrientation() == com.rd.c.c.Orientation.HORIZONTAL) {
            cy = coordinateY;
        } else {
            cy = cx;
            cx = coordinateX;
        }

        // The radius is the indicator's radius for every circle, so circles differ only in color
        // and placement.
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
