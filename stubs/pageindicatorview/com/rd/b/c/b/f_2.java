package com.rd.b.c.b;

/** Stand-in value of one circle: where it is drawn, and where the page leaving selection is. */
public class f_2 extends com.rd.b.c.a {
    private final int coordinate;
    private final int reverseCoordinate;

    public f_2(int coordinate, int reverseCoordinate) {
        this.coordinate = coordinate;
        this.reverseCoordinate = reverseCoordinate;
    }

    public int a() {
        return coordinate;
    }

    public int b() {
        return reverseCoordinate;
    }
}
