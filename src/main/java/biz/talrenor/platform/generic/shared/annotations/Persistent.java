/*
 * Field marker with no elements, kept at runtime, so only its presence on a field can be checked
 * through reflection.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Persistent {
}
