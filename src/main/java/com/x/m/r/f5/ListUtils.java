package com.x.m.r.f5;

import java.util.List;

public class ListUtils {

    /** True for a null or empty list. */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
