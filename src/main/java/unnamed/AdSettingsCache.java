/*
 * Holds a context beside an atomic slot that stays null until something stores a value, letting
 * threads read and swap it without locking.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The cached value of an ad setting read from a context's preferences.
 */
public final class AdSettingsCache {
    public final Context context;
    public final AtomicReference<Object> value = new AtomicReference<>();

    public AdSettingsCache(Context context) {
        this.context = context;
    }
}
