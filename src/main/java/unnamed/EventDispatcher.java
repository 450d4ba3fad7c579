/*
 * Stamps each event with the current elapsed realtime and the period it belongs to, then hands it
 * to every registered listener. The reading period is read from the shared PeriodQueue at the
 * moment an event time is made, so an event time made earlier keeps the period that was current
 * then.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Hands a player's events, each with its id, time and payload, to its listeners.
 */
public final class EventDispatcher {
    public final PeriodQueue periodQueue;
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public EventDispatcher(PeriodQueue periodQueue) {
        this.periodQueue = periodQueue;
    }

    public EventTime generateEventTime(MediaPeriodId periodId) {
        // elapsedRealtime keeps counting while the device sleeps, so gaps between event times
        // include sleep.
        return new EventTime(SystemClock.elapsedRealtime(), periodId);
    }

    public EventTime generateReadingEventTime() {
        return generateEventTime((MediaPeriodId) periodQueue.readingPeriodId);
    }

    public void sendEvent(EventTime time, int id, EventPayload payload) {
        // Listeners run in the order they were added, on the calling thread.
        for (Listener listener : listeners) {
            listener.onEvent(time, id, payload);
        }
    }

    /** Receives the dispatched events. */
    public interface Listener {
        void onEvent(EventTime time, int id, EventPayload payload);
    }

    /** When an event happened, and in which period. */
    public static final class EventTime {
        public final long realtimeMs;
        public final MediaPeriodId periodId;

        public EventTime(long realtimeMs, MediaPeriodId periodId) {
            this.realtimeMs = realtimeMs;
            this.periodId = periodId;
        }
    }
}
