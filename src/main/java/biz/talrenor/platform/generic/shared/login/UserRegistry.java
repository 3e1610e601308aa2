/*
 * Process-wide map from token to user profile, reached through one eagerly built instance; the
 * concurrent map lets threads add and read entries without outside locking.
 */
package biz.talrenor.platform.generic.shared.login;

import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class UserRegistry {

	public static UserRegistry instance= new UserRegistry();
	
	private ConcurrentHashMap<String, EUserProfileModel> registry;
	
	private UserRegistry()
	{
		registry = new ConcurrentHashMap<>();
	}
	
	
	public void putUser (String token, EUserProfileModel userProfile)
	{
		registry.put(token, userProfile);
	}
	
	
	public EUserProfileModel getUser (String token)
	{
		// ConcurrentHashMap rejects null keys, so a null token returns null instead of throwing.
		return token == null  ? null : registry.get(token);
	}
	
	
	public void clear ()
	{
		registry.clear();
	}
	
	
	public static UserRegistry getInstance ()
	{
		return instance;
	}
	
	public Collection<EUserProfileModel> listUsers()
	{
		return registry.values();
	}
}
