/*
 * Contract for objects that change their own fields in place, in both directions.
 */
package biz.talrenor.platform.generic.shared.obfuscation;

public interface Obfuscated {
    public void obfuscateFields();
    public void illuminateFields();
}
