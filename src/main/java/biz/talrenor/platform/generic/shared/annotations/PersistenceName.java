/*
 * Field-only runtime annotation giving a field a column name and a search name, each set
 * independently of the other.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PersistenceName {
    // Both elements default to DEFAULT, so compare against this constant to tell whether an
    // element was left unset.
    public final static String DEFAULT = "";
    String columnName() default DEFAULT;
    String searchName() default DEFAULT;

}
