/*
 * AutoBean factory for channel messages: it produces the IChannelObject wrapper and the
 * IRealTimeValueModel type held in that object's channel data list.
 */
package biz.talrenor.platform.generic.shared.entities.channel;

import biz.talrenor.platform.generic.shared.entities.IRealTimeValueModel;

import com.google.web.bindery.autobean.shared.AutoBean;

public interface IChannelDataFactory extends IGenericBeanFactory<IChannelObject> {
    AutoBean<IChannelObject> getMainAutoBean();
    AutoBean<IRealTimeValueModel> getRealTimeValue();  
}
