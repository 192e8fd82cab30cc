/*
 * Declares a file-private opt-in marker for properties and classes, kept in compiled binaries but
 * not visible to reflection.
 */
package com.x.m.r.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.RequiresOptIn

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
@RequiresOptIn
private annotation class ClassTargetAnnotation
