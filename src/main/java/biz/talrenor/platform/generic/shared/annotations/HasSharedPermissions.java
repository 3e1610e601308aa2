/*
 * Runtime-retained annotation holding one name string, which falls back to "defaultSharedName"
 * when omitted; no @Target limits where it goes.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HasSharedPermissions {
    public static final String DEFAULT_VALUE = "defaultSharedName";
    String name() default DEFAULT_VALUE;

}
