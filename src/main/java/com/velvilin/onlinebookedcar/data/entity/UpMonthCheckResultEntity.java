/*
 * Serializable holder for a single public result_id string.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class UpMonthCheckResultEntity implements Serializable {

    public String result_id;

}
