/*
 * Static helpers that hand comparisons to the Kotlin standard library's ComparisonsKt.
 */
package com.x.m.r.comparison;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class Ordering {

    private Ordering() {

    }

    /**
     * Either argument may be null; how nulls order against values is decided by
     * ComparisonsKt.compareValues.
     */
    public static <T extends Comparable<?>> int compare(@Nullable T first, @Nullable T second) {
        // Kotlin's compareValues places null before any non-null value, treats two nulls as equal
        // and otherwise uses compareTo.
        return ComparisonsKt.compareValues(first, second);
    }

    /**
     * The comparator orders elements by their own compareTo.
     */
    @NonNull
    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return ComparisonsKt.naturalOrder();
    }

    /**
     * The comparator gives the reverse of the natural order.
     */
    @NonNull
    public static <T extends Comparable<? super T>> Comparator<T> reverseOrder() {
        return ComparisonsKt.reverseOrder();
    }
}
