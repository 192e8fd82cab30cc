/*
 * Declares a file-private opt-in marker allowed only on properties, kept in binaries but not
 * visible to reflection.
 */
package com.x.m.r.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.RequiresOptIn

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY)
@RequiresOptIn
private annotation class NoTargetAnnotation
