/*
 * Marker for methods; with SOURCE retention the compiler drops it, so it never reaches class files
 * or reflection.
 */
package com.x.m.r.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(value = {ElementType.METHOD})
public @interface Experimental {
}
