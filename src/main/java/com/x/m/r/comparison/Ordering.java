package com.x.m.r.comparison;

import com.x.m.r.annotations.NonNull;
import com.x.m.r.annotations.Nullable;

import java.util.Comparator;

public final class Ordering extends AbstractOrdering {

    private Ordering() {

    }

    /**
     * Either argument may be null; how nulls order against values is decided by
     * Comparisons.compareValues.
     */
    public static <T extends Comparable<?>> int compare(@Nullable T first, @Nullable T second) {
        return Comparisons.compareValues(first, second);
    }

    @NonNull
    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return Comparisons.naturalOrder();
    }

    @NonNull
    public static <T extends Comparable<? super T>> Comparator<T> reverseOrder() {
        return Comparisons.reverseOrder();
    }
}
