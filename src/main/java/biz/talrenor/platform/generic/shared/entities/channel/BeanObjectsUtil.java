/*
 * Ties an AutoBean factory to one bean interface. With it, callers can turn JSON into a proxy of
 * that interface, turn such a proxy back into JSON, and create empty instances.
 */
package biz.talrenor.platform.generic.shared.entities.channel;

import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;

public class BeanObjectsUtil<I> {
	
	private IGenericBeanFactory<I> factory;
	
	private Class<I> beanClass;
	
	public BeanObjectsUtil(IGenericBeanFactory<I> factory, Class<I> beanClass) {
		this.factory = factory;
		this.beanClass = beanClass;
	}
	
	public I decodeJson(String json) {
		return AutoBeanCodex.decode(this.factory, beanClass, json).as();
	}
	
	/**
	 * The bean must be an AutoBean proxy, such as one returned by decodeJson or create, so that
	 * AutoBeanUtils can find its backing AutoBean to encode.
	 */
	public String encodeBean(I bean) {
		return AutoBeanCodex.encode(AutoBeanUtils.getAutoBean(bean))
		.getPayload();
	}
	
	public I create() {
		return factory.create(beanClass).as();
	}
	
	/**
	 * Uses the same factory for any other type it declares, such as nested beans.
	 */
	public  <N> N create(Class<N> type) {
		return factory.create(type).as();
	}
}
