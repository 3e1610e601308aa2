/*
 * Runtime-retained annotation with one boolean switch, withFTS, that stays false unless set; it
 * declares no @Target, so any declaration may carry it.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// anotatia de FTS pe clase
@Retention(RetentionPolicy.RUNTIME)
public @interface FTSClassAnnotation {

    public final static boolean DEFAULT_VALUE = false;

    boolean withFTS() default DEFAULT_VALUE;

}
