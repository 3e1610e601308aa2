package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.login.LoginInfo;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * Интерфейс сервиса авторизации пользователей
 */
@RemoteServiceRelativePath("LoginService")
public interface LoginService extends RemoteService {

	/**
	 * Выполняет авторизацию пользователя<br>
	 * 
	 * @param loginCertificate
	 *            Сертификат идентификации пользователя
	 * @return Возвращает данные о пользователе<br>
	 * @deprecated Use login(String userId, String password, String loginCertificate, String userAgent) instead
	 */
	@Deprecated
	public LoginInfo login(String loginCertificate);

	/**
	 * Выполняет авторизацию пользователя<br>
	 * 
	 * @param userId
	 *            Логин пользователя (e-mail)
	 * @param password
	 *            Пароль пользователя
	 * @deprecated Use login(String userId, String password, String loginCertificate, String userAgent) instead
	 */
	@Deprecated
	public LoginInfo login(String userId, String password);

	/**
	 * Выполняет авторизацию пользователя<br>
	 * 
	 * @param userId
	 *            Имя пользователя (e-mail или логин пользователя)<br>
	 * @param password
	 *            Пароль пользователя<br>
	 * @param loginCertificate
	 *            Сертификат идентификации пользователя (идентификация происходит быстрее)<br>
	 * @param userAgent
	 * @return Возвращает данные о пользователе<br>
	 */
	public LoginInfo login(String userId, String password, String loginCertificate, String userAgent);

	/**
	 * Выход системы
	 */
	public void logout();

	/**
	 * Créate new account with specified contact details
	 * 
	 * @param contact
	 *            Access to login information
	 * @return
	 */
	public LoginInfo createAccount(EContactModel contact);

	/**
	 * Reads initial application data
	 * 
	 * @param filter
	 * @param absUser
	 * @return Returns application initial data for each application module specified by moduleId
	 */
	public AppInitData readAppInitData(FilterModel filter, String absUser);

	/**
	 * Send credentials to specified contact (email), using templateId
	 * 
	 * @param contactEmail
	 *            Emails to send credentials to
	 * @param templateId
	 *            Email template id
	 * @return
	 */
	public ResponseInfo resendCredentials(String contactEmail, String templateId);

	/**
	 * Resend password to the specified user
	 * 
	 * @param email
	 *            Email to send credentials to
	 * @return Response
	 */
	public ResponseInfo forgotPassword(String email);

	/**
	 * @param userEmail
	 * @param oldPassword
	 * @param newPassword
	 * @return
	 */
	public ResponseInfo changeAccountPassword(String userEmail, String oldPassword, String newPassword);

}
