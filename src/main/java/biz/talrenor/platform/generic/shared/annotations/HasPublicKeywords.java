/*
 * Runtime-retained annotation with a withPublicKeywords switch that defaults to false.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HasPublicKeywords {
    /**
     * YES and NO are aliases for true and false, and DEFAULT_VALUE is NO.
     */
    public static final boolean YES = true;
    public static final boolean NO = false;
    public static final boolean DEFAULT_VALUE = NO;
    boolean withPublicKeywords() default DEFAULT_VALUE;

}
