/*
 * Field-only runtime annotation choosing how a field enters a keywords list, through an int mode
 * and a withField boolean.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ToKeyWordsList {

    // The modes are plain ints from EXCLUDE (0) to CONTENT_AND_FIELDNAME (3); any other int still
    // compiles.
    public final static int ONLY_CONTENT = 1;
    public final static int ONLY_FIELDNAME_WITH_CONTENT = 2;
    public final static int CONTENT_AND_FIELDNAME = 3;
    public final static int EXCLUDE = 0;

    public final static boolean WITH_FIELD = true;
    public final static boolean NO_FIELD = false;

    // Defaults are ONLY_CONTENT (1) and NO_FIELD (false).
    int inclusionType() default ONLY_CONTENT;
    boolean withField() default NO_FIELD;

}
