/*
 * Bundles what the client receives at start-up through GWT RPC: login data, global and module
 * settings, and a string map of extra settings. Its two @Override methods each pass only loginData
 * to a static utility call, so globalSettings, moduleSettings and settings are never handed to it.
 * secure changes the stored password in place rather than on a copy.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.login.LoginInfo;
import biz.talrenor.platform.generic.shared.obfuscation.Obfuscated;
import biz.talrenor.platform.generic.shared.obfuscation.ObfuscatorUtils;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;

public class AppInitData implements IsSerializable, Obfuscated {
    private LoginInfo loginData;
    private GlobalSettings globalSettings;
    private ModuleSettings moduleSettings;
    private HashMap<String, String> settings;

    public LoginInfo getLoginData() {
	return loginData;
    }

    public void setLoginData(LoginInfo loginData) {
	this.loginData = loginData;
    }

    public GlobalSettings getGlobalSettings() {
	return globalSettings;
    }

    public void setGlobalSettings(GlobalSettings globalSettings) {
	this.globalSettings = globalSettings;
    }

    public ModuleSettings getModuleSettings() {
	return moduleSettings;
    }

    public void setModuleSettings(ModuleSettings moduleSettings) {
	this.moduleSettings = moduleSettings;
    }

    public HashMap<String, String> getSettings() {
	return settings;
    }

    public void setSettings(HashMap<String, String> settings) {
	this.settings = settings;
    }

    @Override
    public void obfuscateFields() {
	ObfuscatorUtils.obfuscateObject(loginData);
    }

    @Override
    public void illuminateFields() {
	ObfuscatorUtils.illuminateObject(loginData);
    }

    // masks the password before the data leaves the server
    public void secure() {
	// Each link is checked before the next is read, so a missing loginData or userProfile is
	// skipped, and a password that Utils.isEmpty reports as empty is left unchanged.
	if (loginData != null && loginData.userProfile != null && !Utils.isEmpty(loginData.userProfile.getPassword())) {
	    loginData.userProfile.setPassword("*");
	}
    }
}
