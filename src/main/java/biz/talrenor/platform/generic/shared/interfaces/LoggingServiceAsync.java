package biz.talrenor.platform.generic.shared.interfaces;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Представляет логгинг-сервис, для сохранения сообщений в базе
 */
public interface LoggingServiceAsync {

	/**
	 * Логинг сообщения в базу
	 * 
	 * @param level
	 * @param source
	 * @param loggerName
	 * @param message
	 * @param printStackTrace
	 * @param userEmail
	 * @param callback
	 */
	public void logMessage(String level, String source, String loggerName, String message, boolean printStackTrace, String userEmail, AsyncCallback<Void> callback);

	/**
	 * Произвести логирование сообщений для классов загрузки приложений
	 * 
	 * @param className
	 *            - entering class name
	 * @param message
	 *            - message
	 * @param loggMessageSize
	 * @param callback
	 */
	public void logPlatformLoadMessage(String className, String message, Integer loggMessageSize, AsyncCallback<Void> callback);

}
