/*
 * A HashMap whose text form is sorted and joined for signing; for example, {b=2, a=1} prints as
 * a=1&b=2.
 */
package com.velvilin.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters to be signed; toString gives "name=value&name=value" in name order.
 */
public class ParamHashMap<K, V> extends HashMap<K, V> {

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Copying into a TreeMap sorts the entries by key, so every key must be non-null and
        // comparable with the others.
        for (Map.Entry<K, V> entry : new TreeMap<>(this).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
