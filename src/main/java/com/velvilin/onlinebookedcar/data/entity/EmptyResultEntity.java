/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class EmptyResultEntity implements Serializable {
}
