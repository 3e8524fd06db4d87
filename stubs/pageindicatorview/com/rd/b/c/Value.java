package com.rd.b.c;

/** Stand-in for the value a drawer draws: positions along the indicator. */
public abstract class Value {
}
