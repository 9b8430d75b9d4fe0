/*
 * Declares an annotation for methods, kept at runtime so reflection can read it, and included in
 * generated Javadoc.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD )

@Documented

@Retention(RetentionPolicy.RUNTIME)

public @interface MethodMarker { }
