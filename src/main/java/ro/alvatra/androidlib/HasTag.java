/*
 * Declares one method through which an implementer reports its string tag.
 */
package ro.alvatra.androidlib;

public interface HasTag {

	String getTag();
	
}
