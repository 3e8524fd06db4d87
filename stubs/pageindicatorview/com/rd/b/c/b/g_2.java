package com.rd.b.c.b;

/** Stand-in value of a bar: its end and start along the indicator, and its thickness. */
public class g_2 extends com.rd.b.c.a {
    private final int end;
    private final int start;
    private final int thickness;

    public g_2(int end, int start, int thickness) {
        this.end = end;
        this.start = start;
        this.thickness = thickness;
    }

    public int a() {
        return end;
    }

    public int b() {
        return start;
    }

    public int e() {
        return thickness;
    }
}
