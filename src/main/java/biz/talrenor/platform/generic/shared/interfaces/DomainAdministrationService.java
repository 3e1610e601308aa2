package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.PrivillagesException;
import biz.talrenor.platform.generic.shared.RequestInfo;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EAppTaskModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EReportModel;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

/**
 * Представляет интерфейс работы с доменом (группа дочерних приложений)
 */
@RemoteServiceRelativePath("DomainAdministrationService")
public interface DomainAdministrationService extends RemoteService {

	/**
	 * Добавление пользователей в указанную группу, <br>
	 * с назначением им всех ролей из группы
	 * 
	 * @param requestInfo
	 * @param userIds
	 *            Массив пользователей
	 * @param groupId
	 *            Идентификатор группы, например "001000000000010"
	 * @return Возвращает результат выполнения операции
	 * @throws PrivillagesException
	 */
	ResponseInfo addUsersToGroup(RequestInfo requestInfo, List<String> userIds, String groupId) throws PrivillagesException;

	/**
	 * Удаление пользователей с роли в указанной группе,<br>
	 * со снятием их с ролей из данной группы. Пользователи должны принадлежать указанной группе
	 * 
	 * @param requestInfo
	 * @param userIds
	 *            Массив пользователей
	 * @param groupId
	 *            Идентификатор группы, например "001000000000010"
	 * @return Возвращает результат выполнения операции
	 * @throws PrivillagesException
	 */
	ResponseInfo removeUsersFromGroup(RequestInfo requestInfo, List<String> userIds, String groupId) throws PrivillagesException;

	/**
	 * Returns array of user ID's that are in specified domain
	 * 
	 * @param domainId
	 * @return
	 */
	List<String> readDomainUsers(String domainId);

	/**
	 * 
	 * @param clientId
	 * @param newAgentId
	 * @param newDomainId
	 * @return
	 */
	ResponseInfo changeClientsAgent(String clientId, String newAgentId, String newDomainId);

	/**
	 * 
	 * @param clientId
	 * @param agentId
	 * @param status
	 * @return
	 */
	ResponseInfo changeAgentContactsStatus(String clientId, String agentId, String status);

	/**
	 * 
	 * @param eqmContact
	 * @return
	 */
	ResponseInfo resendCredentials(EContactModel eqmContact);

	/**
	 * Run task manually
	 * 
	 * @param eqmAppTask
	 *            EqmAppTask to be executed
	 * 
	 * @return
	 * @throws PrivillagesException
	 */
	ResponseInfo runTask(EAppTaskModel eqmAppTask) throws PrivillagesException;

	/**
	 * Deprecated. Use executeAction() instead
	 * 
	 * @param eqmReportModel
	 *            Report to be generated
	 * 
	 * @return
	 */
	@Deprecated
	ResponseInfo generateReport(EReportModel eqmReportModel);

	/**
	 * @param offerId
	 * @param subject
	 * @param body
	 * @param domainId
	 * @param users
	 * @param filter
	 * @return
	 */
	ResponseInfo sendOffer(String offerId, String subject, String body, String domainId, List<EContactModel> users, FilterModel filter);

	/**
	 * Change entity group for the specified user
	 * 
	 * @param userId
	 *            for changing
	 * @return Response information about the result of this operation
	 * 
	 *         note The replacement of the group will take place in all domain
	 */
	@Deprecated
	ResponseInfo changeUserObjectsGroup(String userId, String oldGroupId, String newGroupId, String domainId, String entityName);

	/**
	 * Change owner for the specified list of entities
	 * 
	 * @param entityIds
	 *            list of entities to be changed
	 * @param newOwnerId
	 *            User ID who should become an ownership for the specified entity items
	 * 
	 * @param domainId
	 *            Domain which this entity belongs
	 * @return Response information about the result of this operation
	 * 
	 */
	@Deprecated
	ResponseInfo changeEObjectsDomain(List<String> entityIds, String newOwnerId, String domainId);
}
