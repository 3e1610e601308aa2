/*
 * Field-only annotation, readable through reflection at runtime, that tags a field with one type
 * string, normally one of the constants declared alongside it.
 */
package biz.talrenor.platform.generic.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface EFTSDocumentPersistenceType {
    // DEFAULT_TYPE is the same string as TEXT, so an annotation without type() reports "text".
    public final static String DATE = "date",
            LOCALE = "locale",
            GEOPOINT = "geoPoint",
            HTML = "html",
            GEOPOINT_SQUARE_LOCATION = "locationQuadrant",
            ATOM = "atom",
            TEXT = "text",
            DEFAULT_TYPE = TEXT, //text
            NAME = "name",
            NUMBER= "number";

    String type() default DEFAULT_TYPE;

}
