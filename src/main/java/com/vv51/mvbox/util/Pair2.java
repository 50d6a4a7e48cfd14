/*
 * Holds two values in public fields that callers may read or set directly or through any of the
 * accessor pairs.
 */
package com.vv51.mvbox.util;

/**
 * A mutable pair of two values.
 */
public class Pair2<F, S> {
    public F first;
    public S second;

    public Pair2() {
    }

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F first() {
        return first;
    }

    public S second() {
        return second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    public void setFirst(F first) {
        this.first = first;
    }

    public void setSecond(S second) {
        this.second = second;
    }

    public void set(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The map-style names read the same fields: getKey returns first and getValue returns second.
     */
    public F getKey() {
        return first;
    }

    public S getValue() {
        return second;
    }
}
