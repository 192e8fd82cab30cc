/*
 * Holds a single public request_id string and can be sent through Java serialization.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class SaveBankCardEntity implements Serializable{
    public String request_id;
}
