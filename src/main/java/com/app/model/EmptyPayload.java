/*
 * Declares no members, so only its type can convey anything.
 */
package com.app.model;

public class EmptyPayload {
}
