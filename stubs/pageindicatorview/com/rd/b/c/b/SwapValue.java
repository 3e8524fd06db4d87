package com.rd.b.c.b;

/** Stand-in value of one circle: where it is drawn, and where the page leaving selection is. */
public class SwapValue extends com.rd.b.c.Value {
    private final int coordinate;
    private final int coordinateReverse;

    public SwapValue(int coordinate, int coordinateReverse) {
        this.coordinate = coordinate;
        this.coordinateReverse = coordinateReverse;
    }

    public int getCoordinate() {
        return coordinate;
    }

    public int getCoordinateReverse() {
        return coordinateReverse;
    }
}
