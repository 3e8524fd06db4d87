package com.rd.b.c.b;

/** Stand-in value of a bar: its end and start along the indicator, and its thickness. */
public class BarValue extends com.rd.b.c.Value {
    private final int end;
    private final int start;
    private final int thickness;

    public BarValue(int end, int start, int thickness) {
        this.end = end;
        this.start = start;
        this.thickness = thickness;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public int getThickness() {
        return thickness;
    }
}
