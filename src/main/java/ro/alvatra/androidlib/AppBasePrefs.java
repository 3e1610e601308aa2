package ro.alvatra.androidlib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public abstract class AppBasePrefs {
    protected Context context;
    private SharedPreferences settings;

    public AppBasePrefs(Context context, String name) {
        this.context = context;
        settings = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected SharedPreferences getSettings() {
        return settings;
    }

    public void writeString(String key, String value) {
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void writeStrings(String[] keys, String[] values) {
        SharedPreferences.Editor editor = getSettings().edit();
        int i = 0;
        for (String value : values) {
            editor.putString(keys[i++], value);
        }
        editor.commit();
    }

    public void writeBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Long getLongValue(String key) {
        return getSettings().getLong(key, 0);
    }


    public void writeLong(String key, long value) {
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public Long getLongValue(String key, int i) {
        return getSettings().getLong(key, i);
    }

    public Boolean getBooleanValue(String key){
        return getSettings().getBoolean(key, false);
    }

    public Boolean getBooleanValue(String key, boolean defaultValue){
        return getSettings().getBoolean(key, defaultValue);
    }

    public String getStringValue(String key){
        return getSettings().getString(key, null);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue){
        return getSettings().getStringSet(key, defaultValue);
    }

    public void setStringSet(String key, Set<String> values){
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putStringSet(key, values);
        editor.commit();
    }

}
