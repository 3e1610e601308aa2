package biz.talrenor.platform.generic.shared.interfaces;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * Представляет логгинг-сервис, для сохранения сообщений в базе
 */
@RemoteServiceRelativePath("LoggingService")
public interface LoggingService extends RemoteService {

	/**
	 * Логинг сообщения в базу
	 * 
	 * @param level
	 * @param loggerName
	 * @param className
	 * @param messageText
	 * @param printStackTrace
	 * @param userEmail
	 */
	public void logMessage(String level, String loggerName, String className, String messageText, boolean printStackTrace, String userEmail);

	/**
	 * Log messages about system loading
	 * 
	 * @param className
	 *            entering class name
	 * @param messageText
	 * @param messageSize
	 */
	public void logPlatformLoadMessage(String className, String messageText, Integer messageSize);

}
