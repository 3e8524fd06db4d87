package com.rd.c.c;

/** Stand-in for the indicator's orientation. */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
