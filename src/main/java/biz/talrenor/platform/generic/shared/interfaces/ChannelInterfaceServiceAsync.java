package biz.talrenor.platform.generic.shared.interfaces;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

/**
 * Представляет интерфейс взаимодействия с <b>"Google Channel API"</b>
 */
public interface ChannelInterfaceServiceAsync {

	/**
	 * Creates an unnamed channel with a specified list of channel members.<br>
	 * This method can be used only by a Google App Engine application.<br>
	 * 
	 * @param memberIds
	 *            List of channel members ID's
	 * @param callback
	 *            Receives the Base64-encoded token created by this method. This unique token is used by every client to
	 *            authenticate with the Google Channel service
	 */
	public void createChannel(List<String> memberIds, AsyncCallback<String> callback);

	/**
	 * Creates channel. This operation is deprecated and could be used only by GAE applications
	 * 
	 * @param channelId
	 * @param callback
	 */
	@Deprecated
	public void createChannel(String channelId, AsyncCallback<String> callback);

	/**
	 * 
	 * @param channelId
	 * @param message
	 *            The message that can be any String object such as JSON format
	 * @param callback
	 *            Receives null if operation is successfully done or error message if was thrown
	 */
	public void broadcastMessage(String channelId, String message, AsyncCallback<String> callback);
}
