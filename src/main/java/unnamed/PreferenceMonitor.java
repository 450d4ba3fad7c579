/*
 * Holds the Host given at construction and a list of subscriptions. The list starts empty and the
 * field is final, so only its contents change.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Watches preference keys for its subscriptions; host holds the SystemTimeProvider and the ChangeRecorder.
 */
public final class PreferenceMonitor {
    public final ArrayList<PreferenceSubscription> subscriptions = new ArrayList<>();
    public final Host host;

    public PreferenceMonitor(Host host) {
        this.host = host;
    }
}
