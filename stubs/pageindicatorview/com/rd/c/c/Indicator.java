package com.rd.c.c;

/**
 * Stand-in for the indicator's settings: dot radius and colours, and the selected, last selected
 * and selecting pages. Pages change without animation here.
 */
public class Indicator {
    private int radius;
    private int selectedColor;
    private int unselectedColor;
    private int selected;
    private int lastSelected;

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setColors(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public void setSelected(int position) {
        lastSelected = selected;
        selected = position;
    }

    /** The selected page. */
    public int getSelectedPosition() {
        return selected;
    }

    public Orientation getOrientation() {
        // Always HORIZONTAL in this stub; the library returns the orientation that was set.
        return Orientation.HORIZONTAL;
    }

    /** The dot radius in pixels. */
    public int getRadius() {
        return radius;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** The page selected before the current one. */
    public int getLastSelectedPosition() {
        return lastSelected;
    }

    /** The page being selected; without animation, the selected one. */
    public int getSelectingPosition() {
        return selected;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    /** Whether a swipe drives the selection; never here. */
    public boolean isInteractiveAnimation() {
        return false;
    }
}
