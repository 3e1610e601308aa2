/*
 * Runtime-retained annotation with a withKeywords switch that defaults to false, so it reads true
 * only when withKeywords = true is written.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HasFatTableKeywords {

    public static final boolean DEFAULT_VALUE = false;
    boolean withKeywords() default DEFAULT_VALUE;

}
