/*
 * Carries no data, so an instance conveys meaning only by its type.
 */
package com.app.model;

public class EmptyEvent {

    public EmptyEvent() {

    }

}
