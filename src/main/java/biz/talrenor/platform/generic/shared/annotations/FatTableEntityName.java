/*
 * Runtime-retained annotation holding one name string; without an explicit name it yields the
 * placeholder "NONAME" from DEFAULT_VALUE.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FatTableEntityName {

    public static final String DEFAULT_VALUE = "NONAME";

    String name() default DEFAULT_VALUE;

}
