/*
 * Keeps one translation map in a static field shared by every instance, filled from a per-language
 * serialized file in the app's private "data" directory and refreshed through a remote
 * "readTranslation" action. load reads the file first and reports success at once if it could be
 * read, then asks the server; a good reply replaces the map and is written back to the file on a
 * background task. The instance get methods read whatever map is current, so lookups made before
 * any load return their defaults.
 */
package ro.alvatra.androidlib.i18n;

import android.content.Context;
import android.util.Log;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;
import ro.alvatra.androidlib.base.EBaseAppContext;

public abstract class I18nDynamicConstantsBuilder {

    private static final String TAG_LOG = "I18n";
    
    /**
     * Null until a file or server load succeeds; each load replaces it whole rather than merging,
     * and a forced reload can set it back to null.
     */
    private static HashMap<String, String> translationMap;
    
    /**
     * Load from local file, to be available immediately
     * @param language
     * @param forceReload
     * @param context
     */
    public static void loadFromFile(final String language, boolean forceReload, Context context) {
        // Without forceReload, an existing map is kept even if it holds another language.
        if (translationMap == null || forceReload) {
            translationMap = getTranslationFromFile(context, language);
        }
    }
    
    /**
     * Load language in memory:
     *  - first from local file
     *  - then from server in background and persist to file, memory
     *  
     *  this will call ActionResponse based callback if file available (or forceReload)
     *  
     * @param language
     * @param forceReload - if from local file is okay still load from server
     * @param context
     */
    public static void load(final String language, boolean forceReload, final Context context, final NAsyncCallback<ActionResponse> callback) {

        // Skips both file and server; the callback gets a success response with targetId "n/a".
        if (translationMap != null && !forceReload) {
            callback.onSuccess(ActionResponse.createSuccessResponse(), "n/a");
            return;
        }
        
        // Discards the current map; if the file is missing, lookups use defaults until the server
        // replies.
        translationMap = getTranslationFromFile(context, language);
        boolean localSuccess = false;
        if (translationMap != null) {
            localSuccess = true;
            callback.onSuccess(ActionResponse.createSuccessResponse(), "n/a");
        }

        ActionRequest req = new ActionRequest("readTranslation");
        req.addParam("language", language);

        Log.i(TAG_LOG, "Loading translation for: " + language);
        
        // Copied into a final local so the anonymous callback can capture it.
        final boolean localSuccess1 = localSuccess; 
        EBaseAppContext.getDSEndpoint(context).executeAction(req, new NAsyncCallback<ActionResponse>() {

            @Override
            public void onSuccess(ActionResponse result, String targetId) {
        
                // A null result or status 2 leaves the current map untouched and only logs and
                // toasts.
                if (result == null || result.getStatus() == 2) {
                    Log.i(TAG_LOG, "Translation load fail for: " + language);
                    EAndroidUtils.toast(context, "Could not load translation. Please try again");
                } else {
                    Log.i(TAG_LOG, "Translation loaded for: " + language);
                    // Copied into a new HashMap before being stored and persisted; the write gets
                    // no callback, so its failures go to NAsyncCallback's own onFailure.
                    translationMap = new HashMap<String, String>(result.getParams());
                    String uiText = result.getParams().get("Notifications");
                    
                    writeTranslationToFile(context, translationMap, language, null); // no callback here
                }
                
                // When the file was already used, the caller got its success call earlier, so it
                // is not called again; otherwise it is called here even for a failed or null
                // result.
                if (!localSuccess1) {
                    // but force as success or failure
                    callback.onSuccess(result, targetId);
                }
            }
                    
            @Override
            public void onFailure(Throwable exception, String targetId) {
                // Called regardless of localSuccess1, so a caller that already got onSuccess from
                // the file can also get onFailure.
                Log.i(TAG_LOG, "Exception when loading translation for: " + language);
                callback.onFailure(exception, targetId);
            }
        });
    }

    private static void writeTranslationToFile(final Context context, final HashMap<String, String> map, final String language,
            final NAsyncCallback<Boolean> callback) {
        
        EAndroidUtils.runInBackground(new NTaskOperation<Boolean>("writeTranslation")  {

            @Override
            public Boolean executeOperation() throws IOException {
                // Same name scheme that getTranslationFromFile reads; createNewFile does nothing
                // for an existing file and the output stream truncates it.
                File file = new File(context.getDir("data", Context.MODE_PRIVATE), "rc_translation_" + language);
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    ObjectOutputStream oos = new ObjectOutputStream(fos);
                    oos.writeObject(map);
                    oos.flush();
                    oos.close();
                } finally {
                    fos.close();
                }
                return true; 
            }
        }, new NAsyncCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result, String targetId) {
                Log.i(TAG_LOG, "Translation to file successfully written: " + language);
                if (callback != null) {
                    callback.onSuccess(result, targetId);
                }
            }

            @Override
            public void onFailure(Throwable exception, String errorMessage) {
                if (callback != null) {
                    callback.onFailure(exception, errorMessage);
                } else {
                    super.onFailure(exception, errorMessage);
                }
            }
        });        
    }
    
    @SuppressWarnings("unchecked")
    private static HashMap<String, String> getTranslationFromFile(Context context, String language) {
        // A missing file, any I/O error or an unknown class all give null, which load treats as no
        // local translation.
        try {
            File file = new File(context.getDir("data", Context.MODE_PRIVATE), "rc_translation_" + language);
            FileInputStream fis = new FileInputStream(file);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                HashMap<String, String> response = (HashMap<String, String>) ois.readObject();
                Log.i(TAG_LOG, "Translation loaded from file: " + language);
                
                return response;
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Example: a map holding "ok"→"Bine" gives "Bine" for "ok"; for a missing key, or with no map
     * loaded, defaultValue comes back.
     */
    public String get(String name, String defaultValue) {
        if (translationMap == null)
            return defaultValue;

        String value = translationMap.get(name);
        
        return value == null ? defaultValue : value;
    }

    /**
     * Falls back to the key itself, so an untranslated key shows as its own name.
     */
    public String get(String name) {
        return get(name, name);
    }
    
    /**
     * Replaces ${0}, ${1}… by position: "Hi ${0}, ${1} new" with args ("Ana", 3) gives "Hi Ana, 3
     * new"; null args become "", and placeholders past the last arg stay as written.
     */
    public String getWithParameters(String name, String defaultValue, Object... args) {
        String value = get(name, defaultValue);
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if(value != null){
                    value = value.replace("${" + i + "}", args[i] == null ? "" : args[i].toString());
                }
            }
        }
        return value;
    }
}
