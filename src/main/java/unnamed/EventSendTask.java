/*
 * Runnable that sends one event through the dispatcher of the owner session's player, with the
 * event code and payload chosen by kind. The constructor taking an int and a long sets kind 1, the
 * one taking a String and two longs sets kind 0, and the third takes kind directly.
 */
package unnamed;

public final class EventSendTask
implements Runnable {
    public final int kind;
    public final EventOwner owner;

    public EventSendTask(int n, long l, EventOwner eventOwner) {
        this.kind = 1;
        this.owner = eventOwner;
    }

    public EventSendTask(EventOwner eventOwner, Object object, int kind) {
        this.kind = kind;
        this.owner = eventOwner;
    }

    public EventSendTask(EventOwner eventOwner, String string, long l, long l2) {
        this.kind = 0;
        this.owner = eventOwner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        EventOwner eventOwner = this.owner;
        // Throws NullPointerException on a null owner before any case runs.
        eventOwner.getClass();
        switch (kind) {
            // Any kind outside 0 to 3 sends the same event as this case.
            default: {
                EventDispatcher eventDispatcher = ((SessionHost)eventOwner.session).player.eventDispatcher;
                eventDispatcher.sendEvent(eventDispatcher.generateReadingEventTime(), 1015, new EventPayload(21, (byte)0));
                break;
            }
            case 3: {
                EventDispatcher eventDispatcher = ((SessionHost)eventOwner.session).player.eventDispatcher;
                eventDispatcher.sendEvent(eventDispatcher.generateReadingEventTime(), 1030, new EventPayload(26, (byte)0));
                break;
            }
            case 2: {
                EventDispatcher eventDispatcher = ((SessionHost)eventOwner.session).player.eventDispatcher;
                eventDispatcher.sendEvent(eventDispatcher.generateReadingEventTime(), 1019, new EventPayload(23, (byte)0));
                break;
            }
            case 1: {
                EventDispatcher eventDispatcher = ((SessionHost)eventOwner.session).player.eventDispatcher;
                // Only kind 1 stamps its event with the time of the currently playing period;
                // every other kind uses the reading time.
                eventDispatcher.sendEvent(eventDispatcher.generateEventTime((MediaPeriodId)eventDispatcher.periodQueue.playingPeriodId), 1021, new EventPayload(25, (byte)0));
                break;
            }
            case 0: {
                EventDispatcher eventDispatcher = ((SessionHost)eventOwner.session).player.eventDispatcher;
                eventDispatcher.sendEvent(eventDispatcher.generateReadingEventTime(), 1016, new EventPayload(22, (byte)0));
            }
        }
    }
}
