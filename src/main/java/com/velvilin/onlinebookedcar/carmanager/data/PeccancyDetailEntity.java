/*
 * Flat Serializable record with public int and String fields, including an is_handle value stored
 * as an int.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;

public class PeccancyDetailEntity implements Serializable {
    public int id;
    public String content;
    public int type;
    public String driver_ids;
    public int is_handle;
    public String handle_content;
}
