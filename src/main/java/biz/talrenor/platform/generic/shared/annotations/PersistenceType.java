/*
 * Field-only runtime annotation naming a field's column type as a string, normally one of the
 * TYPE_ constants declared with it.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PersistenceType {
    // The element is a plain String, so the compiler does not check that a value matches one of
    // these; TYPE_LIST_TEXT holds "list", not "text".
    public final static String TYPE_DEFAULT = "",
            TYPE_STRING = "string",
            TYPE_TEXT = "text",
            TYPE_INTEGER = "integer",
            TYPE_NUMBER = "number",
            TYPE_FLOAT = "float",
            TYPE_DATE = "date",
            TYPE_BOOLEAN = "boolean",
            TYPE_LIST_TEXT = "list",
            TYPE_HTML = "html",
            TYPE_KEY = "key",
            TYPE_KEY_LIST = "keylist",
            TYPE_ATOM = "atom",
            TYPE_TUPLELIST = "tupleList",
            TYPE_GEOPOINT = "geoPoint",
            TYPE_GEOPOINT_LIST = "geoPointList",
            TYPE_LIST_OF_LIST = "list_of_list";

    // Left unset, columnType equals TYPE_DEFAULT.
    String columnType() default TYPE_DEFAULT;

}
