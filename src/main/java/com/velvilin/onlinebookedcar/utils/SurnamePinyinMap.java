/*
 * Holds a public lookup from a surname character to the pinyin used for it as a surname, filled
 * once when the class loads.
 */
package com.velvilin.onlinebookedcar.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Surnames whose pinyin differs from the character's common reading.
 */
public class SurnamePinyinMap {

    public static final Map<String, String> surnamePinyinMap = new HashMap<String, String>();

    static {
        String[][] pairs = {{"曾", "zeng"}, {"单", "shan"}, {"解", "xie"}, {"仇", "qiu"}, {"朴", "piao"}, {"查", "zha"},
                {"乐", "yue"}, {"区", "ou"}, {"盖", "ge"}, {"覃", "qin"}, {"缪", "miao"}, {"翟", "zhai"}, {"重", "chong"},
                {"尉", "yu"}, {"繁", "po"}, {"瞿", "qu"}, {"种", "chong"}, {"召", "shao"}, {"沈", "shen"}, {"万", "wan"}};
        // Keys are single-character strings; a repeated key would keep its last reading.
        for (String[] pair : pairs) {
            surnamePinyinMap.put(pair[0], pair[1]);
        }
    }
}
