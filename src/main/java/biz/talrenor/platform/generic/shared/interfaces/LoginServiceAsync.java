package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.login.LoginInfo;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Async Интерфейс сервиса авторизации пользователей
 */
public interface LoginServiceAsync {

	/**
	 * Выполняет авторизацию пользователя<br>
	 * 
	 * @param userId
	 * @param callback
	 *            Получает данные о пользователе<br>
	 */
	@Deprecated
	void login(String userId, AsyncCallback<LoginInfo> callback);

	/**
	 * Выполняет авторизацию пользователя<br>
	 * 
	 * @param userId
	 *            Логин пользователя (e-mail)
	 * @param password
	 *            Пароль пользователя
	 * @param callback
	 *            Callback обработчик
	 */
	@Deprecated
	void login(String userId, String password, AsyncCallback<LoginInfo> callback);

	/**
	 * Выполняет авторизацию пользователя<br>
	 * 
	 * @param userId
	 *            Имя пользователя (e-mail или логин пользователя)<br>
	 * @param password
	 *            Пароль пользователя<br>
	 * @param loginCertificateId
	 * @param userAgent
	 * @param callback
	 *            Callback обработчик
	 */
	void login(String userId, String password, String loginCertificateId, String userAgent, AsyncCallback<LoginInfo> callback);

	/**
	 * Выход системы
	 * 
	 * @param callback
	 */
	void logout(AsyncCallback<Void> callback);

	/**
	 * Créate new account with specified contact details
	 * 
	 * @param contact
	 *            Access to login information
	 * @param callback
	 *            Return LoginInfo with specific information according created acccount
	 */
	public void createAccount(EContactModel contact, AsyncCallback<LoginInfo> callback);

	/**
	 * Reads initial application data
	 * 
	 * @param filter
	 * @param absUser
	 * @param callback
	 *            Receives application initial data for each application module specified by moduleId
	 */
	public void readAppInitData(FilterModel filter, String absUser, AsyncCallback<AppInitData> callback);

	/**
	 * Send credentials to the specified template id & Contact
	 * 
	 * @param contactEmail
	 *            Squence of emails divided by semicolin to send information to
	 * @param templateId
	 *            Email template id
	 * @param callback
	 */
	public void resendCredentials(String contactEmail, String templateId, AsyncCallback<ResponseInfo> callback);

	/**
	 * Resend password to the specified user
	 * 
	 * @param email
	 *            Email to send credentials to
	 * @param callback
	 *            Receives response
	 */
	public void forgotPassword(String email, AsyncCallback<ResponseInfo> callback);

	/**
	 * @param userEmail
	 * @param oldPassword
	 * @param newPassword
	 * @param callback
	 */
	public void changeAccountPassword(String userEmail, String oldPassword, String newPassword, AsyncCallback<ResponseInfo> callback);

}
