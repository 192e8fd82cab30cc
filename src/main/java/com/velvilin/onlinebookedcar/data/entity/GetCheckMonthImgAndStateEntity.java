/*
 * Holds an overall list_status and a list of entries, each carrying a name, a status, image text
 * and an integer image_location.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class GetCheckMonthImgAndStateEntity implements Serializable {

    public int list_status;
    public List<ListEntity> list;

    public static class ListEntity implements Serializable {

        public String name;
        public int status;
        public String image;
        public int image_location;
    }
}
