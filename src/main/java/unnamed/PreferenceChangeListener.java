/*
 * Reacts to SharedPreferences changes in one of three modes fixed by the constructor used, and
 * stored in kind. Kind 0 walks a monitor's subscriptions under the monitor's lock. For each
 * subscription watching the changed key in this listener's file, it records a timestamped change.
 * Kind 1 recomputes a cache's value from its context and name. Kind 2 mirrors a chosen set of keys
 * into a JSONObject. The target and payload fields are read with casts that depend on kind, so
 * they must hold what the matching constructor put there.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.zzac;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Object acted on: a PreferenceMonitor for kind 0, an AdSettingsCache for kind 1, and the list
     * of keys to mirror for kind 2.
     */
    public Object target;
    public final int kind;
    /**
     * File name for kind 0, cache name for kind 1, and the JSONObject mirror for kind 2.
     */
    public final Object payload;

    /**
     * Kind 2 leaves target unset, and the default branch casts it to a List of keys, so it has to
     * be assigned before any change is delivered.
     */
    public PreferenceChangeListener() {
        this.kind = 2;
        this.payload = new JSONObject();
    }

    public PreferenceChangeListener(String name, AdSettingsCache cache) {
        this.kind = 1;
        this.target = cache;
        this.payload = name;
    }

    public PreferenceChangeListener(PreferenceMonitor monitor, String fileName) {
        this.kind = 0;
        Objects.requireNonNull(monitor);
        this.target = monitor;
        this.payload = fileName;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (this.kind) {
            case 0:
                PreferenceMonitor monitor = (PreferenceMonitor) this.target;
                // The whole scan runs while holding the monitor's lock, and the list size is read
                // once before the loop starts.
                synchronized (monitor) {
                    ArrayList subscriptions = monitor.subscriptions;
                    int size = subscriptions.size();
                    int i = 0;
                    while (i < size) {
                        PreferenceSubscription subscription = (PreferenceSubscription) subscriptions.get(i);
                        i++;
                        // A change counts only if this subscription maps the listener's file name
                        // to a set that contains the changed key.
                        String fileName = (String) this.payload;
                        PreferenceMonitor owner = subscription.monitor;
                        Map keysByFile = subscription.keysByFile;
                        // Only record changes to keys this subscription watches
                        if (!keysByFile.containsKey(fileName) || !((Set) keysByFile.get(fileName)).contains(key)) {
                            continue;
                        }
                        // The host's first element is only null-checked; the record call gets -1
                        // and the current wall-clock time.
                        Host host = owner.host;
                        ((SystemTimeProvider) host.first).getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        ((ChangeRecorder) host.second).record(-1, currentTimeMillis);
                    }
                }
                return;
            case 1:
                String name = (String) this.payload;
                AdSettingsCache cache = (AdSettingsCache) this.target;
                Context context = cache.context;
                // The value is recomputed on every change, whatever key changed.
                cache.value.set(zzac.zzb(context, name));
                return;
            default:
                // A null key, or a key outside the watched list, is ignored.
                if (key != null && ((List) this.target).contains(key)) {
                    try {
                        Object value = sharedPreferences.getAll().get(key);
                        JSONObject json = (JSONObject) this.payload;
                        // A missing value in the getAll() snapshot means the key was removed, so
                        // it is dropped from the mirror rather than stored as null.
                        if (value == null) {
                            json.remove(key);
                            return;
                        } else {
                            json.put(key, value);
                            return;
                        }
                    } catch (JSONException e) {
                        // JSONObject.put rejects values such as non-finite doubles; the failure is
                        // logged and the change skipped.
                        zzt.zzh().e("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", e);
                        return;
                    }
                } else {
                    return;
                }
        }
    }

}
