package biz.talrenor.platform.generic.shared.entities.channel;

import biz.talrenor.platform.generic.shared.entities.IRealTimeValueModel;

import java.util.List;

/**
 * An interface describing JSON objects published to channel
 *
 */
public interface IChannelObject {
    /**
     *
     * @return source of the channel data
     */
    String getChannelSourceName();
    /**
     * Identifies where the published data came from.
     */
    void setChannelSourceName(String channelSourceName);
    /**
     *
     * @return data
     */
    List<IRealTimeValueModel> getChannelData();
    /**
     * Each entry is a real-time value bean, so the list encodes to and from JSON with it.
     */
    void setChannelData(List<IRealTimeValueModel> channelData);
	
	/**
	 * Describes which entity changed and how; see IObjectEvent.
	 */
	IObjectEvent getObjectEvent();
	void setObjectEvent(IObjectEvent objectEvent);
}
