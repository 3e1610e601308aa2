/*
 * Runtime-retained annotation carrying one int column, which is 1 when not given; no @Target
 * restricts its placement.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ToReportList {
    public final static int DEFAULT_VALUE = 1;
    int column() default DEFAULT_VALUE;

}
