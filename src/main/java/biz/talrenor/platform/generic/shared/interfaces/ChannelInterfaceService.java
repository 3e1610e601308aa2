package biz.talrenor.platform.generic.shared.interfaces;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

/**
 * Представляет интерфейс взаимодействия с <b>"Google Channel API"</b>
 */
@RemoteServiceRelativePath("ChannelInterfaceService")
public interface ChannelInterfaceService extends RemoteService {

	/**
	 * Creates an unnamed channel with a specified list of channel members.<br>
	 * This method can be used only by a Google App Engine application.<br>
	 * 
	 * @param memberIds
	 *            List of channel members ID's
	 * 
	 * @return The Base64-encoded token created by this method. This unique token is used by every client to authenticate with
	 *         the Google Channel service
	 */
	public String createChannel(List<String> memberIds);

	/**
	 * Creates channel. Could be used only by GAE applications
	 * 
	 * @param channelId
	 */
	public String createChannel(String channelId);

	/**
	 * 
	 * @param channelId
	 * @param message
	 *            The message that can be any String object such as JSON format
	 * @return Returns null if operation is successfully done or error message if was thrown
	 */
	public String broadcastMessage(String channelId, String message);
}
