/*
 * Scope annotation retained at runtime; a binding under it is created once per component that
 * carries the annotation.
 */
package timer.boxing.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope { }
