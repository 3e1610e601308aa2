/*
 * Base for filtering typed data: subclasses supply validateObject, the id overload delegates to
 * it, remake returns its input list, and getCompareFilter returns null.
 */
package biz.talrenor.platform.generic.shared;

import java.util.Comparator;
import java.util.List;

public abstract class StaticDataFilter<T>
{
	public abstract boolean validateObject(T instance);
	
	public List<T> remake(List<T> rawData)
	{
		return rawData;
	}
	
	public boolean validateObject(T instance, String id)
	{
		return this.validateObject(instance);
	}
	
	public Comparator<T> getCompareFilter(String portalName, String dataBaseName, String classname)
	{
		return null;
	}
}
