/*
 * Plain holder for a status string and a message string.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class VerficationResult {
    public String status;
    public String message;
}
