/*
 * Exercises media event plumbing with dynamic proxies that log each interface call's method name
 * and arguments. Load events pass through LoadEventForwarder, which rewrites the index and period
 * id before the listener sees them. EventSendTask variants reach EventDispatcher listeners, and
 * ActionRunner variants call the renderer stream. AudioOffloadSupportBuilder refuses secondary
 * support without primary format support, and SlowMotionSegments is checked for value semantics
 * and overlaps.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.util.Pair;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MediaPartsTest {
    private final List<Object[]> calls = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    /**
     * Every proxied call is logged and answered with null, so only methods returning void or a
     * reference type can be recorded without an unboxing failure.
     */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            names.add(m.getName());
            calls.add(a);
            return null;
        }));
    }

    @Test
    public void loadEventsReachHolder() {
        // Runnable::run as poster delivers each event on the calling thread, so names is complete
        // as soon as each call returns.
        EventHost host = new EventHost((EventPoster) Runnable::run, recorder(LoadEventListener.class));
        MediaPeriodInfo holder = new MediaPeriodInfo(asList(new MediaPeriodId("x", 3), new MediaPeriodId("p", 7)), "h", 2);
        LoadEventForwarder f = new SessionState(new Transport(), new SessionConfig(), new LoadEventForwarder(host, holder)).listener;
        MediaPeriodId id = new MediaPeriodId("q", 7);
        LoadEventInfo info = new LoadEventInfo();
        MediaLoadData data = new MediaLoadData();
        f.onLoadStarted(0, id, info, data, 4);
        f.onLoadCompleted(0, id, info, data);
        f.onLoadCanceled(0, id, info, data);
        f.onLoadError(0, id, info, data, new IOException(), true);
        f.onUpstreamDiscarded(0, id, data);
        // p with 9 matches neither holder id and is not forwarded, while q with 7 was, so the
        // number, not the uid, decides.
        f.onLoadCompleted(0, new MediaPeriodId("p", 9), info, data);
        assertEquals(asList("onLoadStarted", "onLoadCompleted", "onLoadCanceled", "onLoadError", "onUpstreamDiscarded"), names);
        // Every forwarded call carries the holder's index 2 and a period uid pairing the holder
        // uid h with the event's own uid.
        for (Object[] a : calls) {
            assertEquals(2, a[0]);
            assertEquals(Pair.create("h", "q"), ((MediaPeriodId) a[1]).periodUid);
        }
        // Extra arguments, the 4 on start and the true on error, pass through unchanged.
        assertEquals(asList(4, true), asList(calls.get(0)[4], calls.get(3)[5]));
        // A null id still yields the holder's index, paired with null.
        assertEquals(Pair.create(2, null), f.translateId(null));
    }

    @Test
    public void eventKindsReachDispatcher() {
        PeriodQueue queue = new PeriodQueue();
        queue.playingPeriodId = new MediaPeriodId("a", 1);
        queue.readingPeriodId = new MediaPeriodId("b", 2);
        EventDispatcher d = new EventDispatcher(queue);
        d.listeners.add((t, id, p) -> names.add(id + ":" + p.kind + t.periodId.periodUid));
        EventOwner owner = new EventOwner(new SessionHost(new Player(d)));
        // The five tasks give the five expected entries in order; only the 5, 6 task resolves to
        // the playing period a, the rest to the reading period b.
        new EventSendTask(owner, "s", 1, 2).run();
        new EventSendTask(5, 6, owner).run();
        for (int kind : new int[] {2, 3, 9}) {
            new EventSendTask(owner, null, kind).run();
        }
        assertEquals(asList("1016:22b", "1021:25a", "1019:23b", "1030:26b", "1015:21b"), names);
    }

    @Test
    public void actionKindsCallStream() {
        Host host = new Host(null, 0);
        host.renderer = new RemoteInterfaceConnection(recorder(RemoteInterfaceConnection.Stream.class));
        ServiceConfig config = new ServiceConfig(1, 1, 1f);
        new ActionRunner(host, 0).run();
        new ActionRunner(host, 1).run();
        new ActionRunner(host, config).run();
        // Three runs log only two stream calls, so one of them does not touch the stream.
        assertEquals(asList("zzb", "zzc"), names);
        host.renderer = new RemoteInterfaceConnection(null);
        // With a null stream, the config action fails with NullPointerException.
        assertThrows(NullPointerException.class, new ActionRunner(host, config)::run);
    }

    @Test
    public void offloadNeedsPrimarySupport() {
        AudioOffloadSupportBuilder b = new AudioOffloadSupportBuilder();
        b.primaryFormatSupported = b.secondaryOffloadGapless = true;
        assertTrue(b.build().secondaryOffloadGapless);
        b.primaryFormatSupported = false;
        // Without primary support, each secondary flag makes build return null and log once under
        // Media, giving the two entries counted below.
        assertNull(b.build());
        b.secondaryOffloadGapless = false;
        b.secondaryOffloadSupported = true;
        assertNull(b.build());
        assertEquals(2, ShadowLog.getLogsForTag("Media").size());
        b.secondaryOffloadSupported = false;
        // With no secondary flags, build succeeds even without primary support.
        assertNotNull(b.build());
    }

    /**
     * Values are read in start, end pairs.
     */
    private static SlowMotionSegments slowMotion(long... t) {
        ArrayList<SlowMotionSegment> list = new ArrayList<>();
        for (int i = 0; i < t.length; i += 2) {
            list.add(new SlowMotionSegment(t[i], t[i + 1]));
        }
        return new SlowMotionSegments(list);
    }

    @Test
    public void slowMotionRefusesOverlaps() {
        // Segments that only touch at 10 count as non-overlapping.
        SlowMotionSegments s = slowMotion(0, 10, 10, 20), same = slowMotion(0, 10, 10, 20);
        assertEquals(same, s);
        assertEquals(same.hashCode(), s.hashCode());
        assertNotEquals(slowMotion(0, 10, 10, 21), s);
        assertNotEquals(slowMotion(1, 10, 10, 20), s);
        assertEquals("SlowMotion: segments=[0-10, 10-20]", s.toString());
        // An empty segment list is accepted.
        slowMotion();
        // A segment starting at 5, before the previous end of 10, is refused; so is a third
        // overlapping the second.
        assertThrows(IllegalArgumentException.class, () -> slowMotion(0, 10, 5, 20));
        assertThrows(IllegalArgumentException.class, () -> slowMotion(0, 10, 10, 20, 15, 30));
    }
}
