/*
 * Holds only a public status string, with no methods or logic.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class ModiPwd {
    public String status;
}
