/*
 * Base for handlers bound to one channel id; subclasses decide what to do with each batch of
 * real-time values.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.ERealTimeValueModel;

import java.util.List;

public abstract class ChannelDataHandler {
	private String channelID;

	public ChannelDataHandler(String channelID) { 
		this.channelID = channelID;
	}
	
	public String getChannelID() {
		return channelID;
	}
	
	public abstract boolean onDataReceived(List<ERealTimeValueModel> data, StaticDataFilter staticDataFilter);
	
}
