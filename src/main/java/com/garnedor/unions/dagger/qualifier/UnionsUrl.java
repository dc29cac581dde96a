/*
 * Qualifier annotation, kept at runtime, that tells apart bindings of the same type.
 */
package com.garnedor.unions.dagger.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UnionsUrl {
}
