/*
 * Field-only annotation, kept at runtime so reflection can read it, that attaches a single name
 * string to a field.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface EFTSDocumentPersistenceName {
    public final static String DEFAULT_NAME = "text";

    // Omitting name yields DEFAULT_NAME, which is "text".
    String name() default DEFAULT_NAME;

}
