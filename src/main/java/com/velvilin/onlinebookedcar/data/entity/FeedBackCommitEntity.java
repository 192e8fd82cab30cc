/*
 * Holds the message text and integer success flag of a feedback submission reply.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class FeedBackCommitEntity implements Serializable {

    /**
     * message : 提交成功
     * success : 1
     */

    public String message;
    public int success;
}
