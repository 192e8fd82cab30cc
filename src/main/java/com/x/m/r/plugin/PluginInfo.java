/*
 * Package-private annotation on types listing module and extension names, both empty by default;
 * with CLASS retention it stays in class files but is not readable through reflection.
 */
package com.x.m.r.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE} )
@interface PluginInfo {
    String[] modules() default {};
    String[] extensions() default {};
}
