/*
 * Runtime-retained annotation carrying a withRevisions switch, true by default, and an int time
 * value that defaults to 5.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// anotatia pentru revisions
@Retention(RetentionPolicy.RUNTIME)
public @interface HasRevisions {

    public final static boolean DEFAULT_WITHREVISION_VALUE = true;

    public final static int DEFAULT_TIME_VALUE = 5;

    boolean withRevisions() default DEFAULT_WITHREVISION_VALUE;

    int time() default DEFAULT_TIME_VALUE;;

}
