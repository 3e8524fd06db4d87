package com.rd.c.c;

/** Stand-in for the indicator's orientation. */
public enum b_2 {
    HORIZONTAL, VERTICAL
}
