package com.rd.c.c;

/**
 * Stand-in for the indicator's settings: dot radius and colours, and the selected, last selected
 * and selecting pages. Pages change without animation here.
 */
public class a {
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
    public int f() {
        return selected;
    }

    public b_2 g() {
        return b_2.HORIZONTAL;
    }

    /** The dot radius in pixels. */
    public int m() {
        return radius;
    }

    public int p() {
        return selectedColor;
    }

    /** The page selected before the current one. */
    public int q() {
        return lastSelected;
    }

    /** The page being selected; without animation, the selected one. */
    public int r() {
        return selected;
    }

    public int t() {
        return unselectedColor;
    }

    /** Whether a swipe drives the selection; never here. */
    public boolean z() {
        return false;
    }
}
