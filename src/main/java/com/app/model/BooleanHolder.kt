/*
 * Wraps one read-only Boolean value, flag, in an object.
 */
package com.app.model

class BooleanHolder(val flag: Boolean)
