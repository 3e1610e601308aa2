/*
 * Extends AutoBeanFactory with an accessor for the main bean type I; BeanObjectsUtil takes such a
 * factory to decode and create beans of I.
 */
package biz.talrenor.platform.generic.shared.entities.channel;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanFactory;

public interface IGenericBeanFactory<I> extends AutoBeanFactory {
	public AutoBean<I> getMainAutoBean();
}
