/*
 * Declares no members, so an instance carries nothing but its type.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class FeedBackResult {
}
