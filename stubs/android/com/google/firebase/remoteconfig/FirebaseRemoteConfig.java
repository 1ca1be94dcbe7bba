// Stand-in for firebase-config (not served by the Maven registry). It keeps the in-app defaults (an
// XML <defaultsMap> resource), and fetchAndActivate activates the defaults: no Remote Config server
// can be reached from here, so the settings' fetch interval has nothing to limit.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses key and value text pairs from the defaults resource, and fetchAndActivate copies them
 * into the active map. setConfigSettingsAsync ignores its settings, unlike the library, which
 * applies them to later fetches.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (e == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (e == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText());
                } else if (e == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(defaults);
        active.putAll(defaults);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String v = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return v == null ? "" : v;
    }
}
