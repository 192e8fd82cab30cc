/*
 * Presents the consecutive integers from min to max as an ItemSource, computing each item from its
 * position instead of storing it.
 */
package com.x.m.r.d2;

public class RangeSource implements ItemSource {

    private static final int DEFAULT_MIN = 0;
    public static final int DEFAULT_MAX = 9;

    private int min;
    private int max;

    public RangeSource() {
        this(DEFAULT_MIN, DEFAULT_MAX);
    }

    public RangeSource(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int size() {
        // Both bounds are inclusive, so the defaults 0 and 9 give 10 items.
        return max - min + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < size())
            return min + index;
        return 0;
    }

    @Override
    public int indexOf(Object item) {
        // A null or non-Integer item fails the unboxing cast and returns -1; with min 3, item 7
        // gives 4.
        try {
            int instanceValue = (int) item;
            return instanceValue - min;
        } catch (Exception e) {
            return -1;
        }
    }
}
