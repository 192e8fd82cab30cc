/*
 * Holds a list of feedback categories, each a TypeEntity pairing its display text with an integer
 * id.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class FeedBackListEntity implements Serializable{
    public List<TypeEntity> type;

    public static class TypeEntity implements Serializable{
        /**
         * text : 会议反馈
         * id : 62
         */

        public String text;
        public int id;
    }
}
