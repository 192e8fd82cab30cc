/*
 * Serializable holder for a single request id string.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class CommentEntity implements Serializable {
    public String request_id;
}
