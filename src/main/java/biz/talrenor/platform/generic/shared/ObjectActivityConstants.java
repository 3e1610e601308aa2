/*
 * Declares an empty public class; it holds no constants or methods.
 */
package biz.talrenor.platform.generic.shared;

public class ObjectActivityConstants {
}
