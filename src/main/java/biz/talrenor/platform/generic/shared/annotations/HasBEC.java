/*
 * Runtime-retained annotation whose withBEC switch defaults to true, so a bare @HasBEC reports
 * withBEC() as true.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HasBEC {

    public final static boolean DEFAULT_VALUE = true;

    boolean withBEC() default DEFAULT_VALUE;

}
