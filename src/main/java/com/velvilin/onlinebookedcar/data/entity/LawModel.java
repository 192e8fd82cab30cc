/*
 * Extends BaseResult with a list of law entries, each carrying only an id and a category.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class LawModel extends BaseResult {
    public List<Body> result;

    public class Body implements Serializable {
        public int law_id;
        public String law_category;
    }
}
