package biz.talrenor.platform.generic.shared.login;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.obfuscation.Obfuscated;
import biz.talrenor.platform.generic.shared.obfuscation.ObfuscatorUtils;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.List;
import java.util.Map;

/**
 * The GWT object to be passed on to client
 * 
 */
public class LoginInfo implements IsSerializable, Obfuscated {

	/**
	 * Google openID
	 */
	public final static String Google = "www.google.com/accounts/o8/id";
	/**
	 * These provider names are bare domains, while Google holds an OpenID endpoint path. Providers
	 * are matched by these exact strings, so changing a value changes which provider matches.
	 */
	public final static String Yahoo = "yahoo.com";
	public final static String AOL = "aol.com";
	public final static String Facebook = "facebook.com";
	public final static String MySpace = "myspace.com";
	public final static String Twitter = "twitter.com";
	public final static String APPLE = "apple.com";

	/**
	 * Ebas internal authentication provider name (Authenticated with Ebas Account)
	 * this is used for auth provider selection so to create the login complete
	 * url, do not use the value here for isAhthenticated check in handles, for
	 * that use the constant
	 */
	public static final String EBAS = "talrenor.biz";

	/**
	 * login and logout urls
	 */
	public String loginUrl;

	public String logoutUrl;

	/**
	 * Plain accessors over the public fields; callers may read or write loginUrl and logoutUrl
	 * either way.
	 */
	public String getLoginUrl() {
	    return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
	    this.loginUrl = loginUrl;
	}

	public String getLogoutUrl() {
	    return logoutUrl;
	}

	public void setLogoutUrl(String logoutUrl) {
	    this.logoutUrl = logoutUrl;
	}

	/**
	 * Global authentication flag for user. can be login in both with
	 * Ebas account authentication or federated provider.
	 * 
	 * @see LoginInfo#APPLE
	 * @see LoginInfo#AOL
	 * @see LoginInfo#Facebook
	 * @see LoginInfo#Google
	 * @see LoginInfo#MySpace
	 * @see LoginInfo#Twitter
	 * @see LoginInfo#Yahoo
	 */
	public boolean isAuthenticated = false;

	/**
	 * Defaults to false on every new instance, including the error instances built by
	 * generateAuthErrorMessage.
	 */
	public boolean isInBlacklist = false;

	/**
	 * Message to be shown to users (login failed etc..)
	 */
	public String message = "";
	/**
	 * Store content of ebas user profile.
	 */
	public EUserProfileModel userProfile;

	/**
	 * Store content of ebas user contact.
	 */
	public EContactModel userContact;

	/**
	 * List of Provider URLs (Mapping<AuthProvider,URL>)
	 */
	private List<Map.Entry<String, String>> providerURLs;

	

	/**
	 * There is no setter for this flag; it is written directly through the public field.
	 */
	public boolean isAuthenticated() {
		return isAuthenticated;
	}

	public boolean isInBlacklist() {
		return isInBlacklist;
	}

	public void setInBlacklist(boolean isInBlacklist) {
		this.isInBlacklist = isInBlacklist;
	}

	public List<Map.Entry<String, String>> getProviderURLs() {
		return providerURLs;
	}

	public void setProviderURLs(List<Map.Entry<String, String>> providerURLs) {
		this.providerURLs = providerURLs;
	}

	/**
	 * Leaves out the login and logout URLs, providerURLs and isInBlacklist.
	 */
	@Override
	public String toString() {
		return "LoginInfo [userProfile=" + userProfile + ", userContact=" + userContact + ", isAuthenticated=" + isAuthenticated
				+ ", message=" + message + "]";
	}

	/**
	 * Shortcut to fast generate authentication errorPage by invalidating some
	 * fields for error state.
	 */
	public static LoginInfo generateAuthErrorMessage(String message, boolean sequrityNegativ) {
		// On a fresh instance loginUrl, userContact and providerURLs are already null, and
		// isInBlacklist is false.
		LoginInfo loginInfo = new LoginInfo();

		// prevent execution of on active User on client side
		loginInfo.logoutUrl = null;
		loginInfo.userProfile = null;
		// The flag is taken from the caller as given, not forced to false. Passing true yields an
		// error object that still reports the user as authenticated.
		loginInfo.isAuthenticated = sequrityNegativ;
		loginInfo.message = message;

		return loginInfo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see biz.talrenor.platform.generic.shared.obfuscation.Obfuscated#obfuscateFields()
	 */
	@Override
	public void obfuscateFields() {
		ObfuscatorUtils.obfuscateObject(userContact);
		ObfuscatorUtils.obfuscateObject(userProfile);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see biz.talrenor.platform.generic.shared.obfuscation.Obfuscated#illuminateFields()
	 */
	@Override
	public void illuminateFields() {
		ObfuscatorUtils.illuminateObject(userContact);
		ObfuscatorUtils.illuminateObject(userProfile);
	}
}
