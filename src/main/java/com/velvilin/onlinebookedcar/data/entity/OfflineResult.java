/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class OfflineResult {
}
