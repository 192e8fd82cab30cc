/*
 * Holds one page of results: a total, the last page number and a list of ListEntity rows with
 * public fields.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;
import java.util.List;

public class PeccancyInfoEntity implements Serializable {

    public int total;
    public int last_page;
    public List<ListEntity> list;

    public static class ListEntity implements Serializable {
        public int id;
        public String content;
        public int type;
        public int is_handle;
        /**
         * Spelled in camelCase, unlike handle_content in PeccancyDetailEntity.
         */
        public String handleContent;
    }
}
