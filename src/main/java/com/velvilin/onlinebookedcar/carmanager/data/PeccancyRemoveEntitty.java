/*
 * Serializable class with no fields or methods; it carries only its type.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;

public class PeccancyRemoveEntitty implements Serializable {
}
