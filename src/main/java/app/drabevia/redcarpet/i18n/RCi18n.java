/*
 * Exposes one shared static RCDynamicConstants instance, created when the class is first loaded.
 */
package app.drabevia.redcarpet.i18n;

@SuppressWarnings("ALL")

public class RCi18n {
    public static RCDynamicConstants CONSTANTS = new RCDynamicConstants();
}
