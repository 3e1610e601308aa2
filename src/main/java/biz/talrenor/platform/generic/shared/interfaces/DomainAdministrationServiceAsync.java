package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.RequestInfo;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EAppTaskModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EReportModel;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

/**
 * Представляет интерфейс работы с доменом (группа дочерних приложений)
 */
public interface DomainAdministrationServiceAsync {

	/**
	 * Добавление пользователей в указанную группу,<br>
	 * с назначением им всех ролей из группы
	 * 
	 * @param requestInfo
	 * @param userIds
	 *            Массив пользователей
	 * @param groupId
	 *            Идентификатор группы, например "001000000000010"
	 * @param callback
	 *            Получает результат выполнения операции
	 */
	void addUsersToGroup(RequestInfo requestInfo, List<String> userIds, String groupId, AsyncCallback<ResponseInfo> callback);

	/**
	 * Удаление пользователей с роли в указанной группе,<br>
	 * со снятием их с ролей из данной группы. Пользователи должны принадлежать указанной группе
	 * 
	 * @param requestInfo
	 * @param userIds
	 *            Массив пользователей
	 * @param groupId
	 *            Идентификатор группы, например "001000000000010"
	 * @param callback
	 *            Получает результат выполнения операции
	 * 
	 */
	void removeUsersFromGroup(RequestInfo requestInfo, List<String> userIds, String groupId, AsyncCallback<ResponseInfo> callback);

	/**
	 * Returns array of user ID's that are in specified domain
	 * 
	 * @param domainId
	 * @param callback
	 */
	void readDomainUsers(String domainId, AsyncCallback<List<String>> callback);

	/**
	 * 
	 * @param clientId
	 * @param newAgentId
	 * @param newDomainId
	 * @param callback
	 */
	void changeClientsAgent(String clientId, String newAgentId, String newDomainId, AsyncCallback<ResponseInfo> callback);

	/**
	 * 
	 * @param clientId
	 * @param agentId
	 * @param status
	 * @param callback
	 */
	void changeAgentContactsStatus(String clientId, String agentId, String status, AsyncCallback<ResponseInfo> callback);

	/**
	 * 
	 * @param eqmContact
	 * @param callback
	 */
	void resendCredentials(EContactModel eqmContact, AsyncCallback<ResponseInfo> callback);

	/**
	 * Run task manually
	 * 
	 * @param eqmAppTask
	 *            EqmAppTask to be executed
	 * @param callback
	 */
	void runTask(EAppTaskModel eqmAppTask, AsyncCallback<ResponseInfo> callback);

	/**
	 * Deprecated. Use executeAction() instead
	 * 
	 * @param eqmReportModel
	 *            Report to be generated
	 * @param callback
	 */
	@Deprecated
	void generateReport(EReportModel eqmReportModel, AsyncCallback<ResponseInfo> callback);

	/**
	 * @param offerId
	 * @param from
	 * @param subject
	 * @param domainId
	 * @param users
	 * @param filterModel
	 * @param callback
	 */
	void sendOffer(String offerId, String from, String subject, String domainId, List<EContactModel> users, FilterModel filterModel, AsyncCallback<ResponseInfo> callback);

	/**
	 * Change entity group for the specified user
	 * 
	 * @param userId
	 *            for changing
	 * @param callback
	 *            Receives response information about the result of this operation
	 * 
	 *            note The replacement of the group will take place in all domain
	 */
	@Deprecated
	void changeUserObjectsGroup(String userId, String oldGroupId, String newGroupId, String domainId, String entityName, AsyncCallback<ResponseInfo> callback);

	/**
	 * Change owner for the specified list of entities
	 * 
	 * @param entityIds
	 *            list of entities to be changed
	 * @param newOwnerId
	 *            User ID who should become an ownership for the specified entity items
	 * @param domainId
	 *            Domain which this entity belongs
	 * @param callback
	 *            Receives response information about the result of this operation
	 * 
	 */
	@Deprecated
	void changeEObjectsDomain(List<String> entityIds, String newOwnerId, String domainId, AsyncCallback<ResponseInfo> callback);
}
