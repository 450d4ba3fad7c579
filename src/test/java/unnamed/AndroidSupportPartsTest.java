/*
 * Exercises several Android helpers under Robolectric by building each object directly and
 * checking what it visibly does. Preference listeners are registered on real SharedPreferences, so
 * each commit drives the change callbacks. ServiceSupplier is asked for each numeric kind in turn.
 * Two ResetTasks share one TaskQueueState, so finishing the current task hands over to the pending
 * one. A VisibilityTransitionListener is taken through prepare, start, progress and end for three
 * holders, and a ClosableScheduledExecutor is closed with and without a pending interrupt.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.AesCmacPrfParameters.fromKeySize;

import android.content.Context;
import android.os.*;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzk;

import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AndroidSupportPartsTest {
    /**
     * JUnit creates a new test object for each method, so every test gets this application context
     * and the executor below afresh.
     */
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void preferenceChangesOfWatchedKeys() {
        var rec = new ChangeRecorder();
        var m = new PreferenceMonitor(new Host(new SystemTimeProvider(), rec));
        // Only key a of file f is watched, so the later commit of b must leave the recorder empty.
        m.subscriptions.add(new PreferenceSubscription(m, Map.of("f", Set.of("a"))));
        var f = c.getSharedPreferences("f", 0);
        var d = PreferenceManager.getDefaultSharedPreferences(c);
        var cache = new AdSettingsCache(c);
        // l0 ties file f to the monitor, l1 reads key s of the default preferences into the cache,
        // and l2 keeps a JSON payload of the keys in its target list.
        PreferenceChangeListener l0 = new PreferenceChangeListener(m, "f"),
                l1 = new PreferenceChangeListener("s", cache), l2 = new PreferenceChangeListener();
        l2.target = List.of("a");
        f.registerOnSharedPreferenceChangeListener(l0);
        f.registerOnSharedPreferenceChangeListener(l2);
        d.registerOnSharedPreferenceChangeListener(l1);
        f.edit().putInt("b", 4).commit();
        assertTrue(rec.times.isEmpty());
        // Taken before the commit so the recorded change time can be checked as not earlier than
        // it.
        long before = System.currentTimeMillis();
        f.edit().putInt("a", 3).commit();
        assertTrue(rec.times.get(-1) >= before);
        assertEquals("{\"a\":3}", l2.payload.toString());
        // Storing NaN under a leaves the payload at its last value of 3; only removing the key
        // empties it.
        f.edit().putFloat("a", Float.NaN).commit();
        assertEquals("{\"a\":3}", l2.payload.toString());
        f.edit().remove("a").commit();
        assertEquals("{}", l2.payload.toString());
        // The default preferences are a separate file, so only l1 sees this commit.
        d.edit().putString("s", "on").commit();
        assertEquals("on", cache.value.get());
    }

    /**
     * A fresh supplier is built for every call, so each kind is resolved on its own from the same
     * params.
     */
    private Object supply(AdServiceParams p, int kind) {
        return new ServiceSupplier(p, kind).get();
    }

    @Test
    public void suppliesObjectOfEachKind() {
        var r = new WeakReference<>(c);
        var p = new AdServiceParams(c, new VersionInfoParcel("a1"), r, "fb");
        // Kinds 0, 3 and 4 build new objects, 1 and 2 return the very context and weak reference
        // passed in, 5 joins the version string and package name with a space, and 6 returns the
        // last constructor argument.
        assertTrue(supply(p, 0) instanceof AdServiceClient && supply(p, 3) instanceof ContextService);
        assertTrue(supply(p, 4) instanceof zzk && supply(p, 1) == c && supply(p, 2) == r);
        assertEquals("a1 " + c.getPackageName(), supply(p, 5));
        assertEquals("fb", supply(p, 6));
        // With all-null params, kind 1 fails with NullPointerException instead of returning null.
        assertThrows(NullPointerException.class, () -> supply(new AdServiceParams(null, null, null, null), 1));
    }

    @Test
    public void queuedTasksRunOneAfterAnother() throws Exception {
        Host h1 = new Host("x", 0), h2 = new Host("y", 0);
        var q = new TaskQueueState((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR);
        ResetTask a = new ResetTask(h1), b = new ResetTask(h2);
        a.queue = b.queue = q;
        // a is marked current and b waits as pending, so the queue must hand over from a to b by
        // itself.
        q.pending.add(b);
        q.current = a;
        a.executeOnExecutor(q.executor).get();
        // b has not run yet when a's result is ready; the handover only happens once the main
        // looper is idled below.
        assertEquals("y", h2.first);
        // Polls for up to about five seconds (500 rounds of 10 ms), idling the main looper each
        // round so posted completions run and b can start and finish.
        for (int i = 0; q.current != null && i < 500; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(q.current == null && h1.first == null && h2.first == null);
    }

    @Test
    public void bottomChangeShowsAndScalesItems() {
        var o = new ItemsOwner();
        var t = new TransitionHolder(new Bounds(0, 0, 0, 100));
        var v = new View(c);
        v.setVisibility(View.GONE);
        // The view starts GONE so the test can see the moment a progress call shows it.
        var ch = new Changer(new TransitionState(new ViewHandle(v)));
        t.changers.add(ch);
        o.items.add(t);
        var l = new VisibilityTransitionListener(o);
        ViewHolderState top = new ViewHolderState(1), bottom = new ViewHolderState(2), ime = new ViewHolderState(8);
        var s = new ValuesState(new InsetsSnapshot());
        s.impl.byType.put(1, new Bounds(0, 0, 0, 50));
        s.impl.byType.put(64, new Bounds(0, 0, 0, 150));
        for (var h : List.of(top, bottom, ime)) {
            l.onPrepare(h);
            // Top starts with a bottom bound of 0; bottom and ime start with 300.
            l.onStart(h, new StartValues(new Bounds(0, 9, 0, h == top ? 0 : 300), new Bounds(0, 0, 0, 0)));
            // The changer later copies this fraction, so it must read 0.25 after the bottom
            // progress call.
            h.view.fraction = 0.25f;
        }
        // Added after every holder was prepared, so it has no prepared holder of its own yet.
        var joined = new TransitionHolder(new Bounds(0, 0, 0, 100));
        o.items.add(joined);
        // Progress for top and ime alone leaves the view hidden; only bottom's progress shows it
        // and sets the scale and fraction.
        l.onProgress(s, List.of(top, ime));
        assertEquals(View.GONE, v.getVisibility());
        l.onProgress(s, List.of(bottom));
        assertTrue(v.getVisibility() == View.VISIBLE && ch.scale == 1.5f && ch.fraction == 0.25f);
        // The item finishes only when its last prepared holder ends, so ending top and ime is not
        // enough.
        l.onEnd(top);
        l.onEnd(ime);
        assertFalse(t.finished);
        l.onEnd(bottom);
        assertTrue(t.finished);
        // An item that joined mid-animation finishes with the next one it was prepared for.
        l.onPrepare(top);
        l.onEnd(top);
        assertTrue(joined.finished);
    }

    @Test
    public void aesCmacKeySizes() {
        // p and q are separate instances, yet must be equal with equal hashes.
        var p = fromKeySize(32);
        var q = fromKeySize(32);
        assertTrue(p.equals(q) && p.hashCode() == q.hashCode() && !p.equals(fromKeySize(16)));
        assertEquals("AesCmac PRF Parameters (32-byte key)", p.toString());
        // A 24-byte key is refused with InvalidAlgorithmParameterException, while 16 and 32 are
        // accepted.
        assertThrows(InvalidAlgorithmParameterException.class, () -> fromKeySize(24));
    }

    private final ClosableScheduledExecutor e = new ClosableScheduledExecutor(1, Executors.defaultThreadFactory());

    @Test
    public void closeWaitsForRunningTasks() {
        var task = e.submit(() -> {
            Thread.sleep(200);
            return 0;
        });
        // close blocks until the 200 ms task has finished, so the future is already done when it
        // returns.
        e.close();
        assertTrue(task.isDone());
    }

    @Test
    public void interruptedCloseStopsTasks() {
        e.submit(() -> {
            Thread.sleep(60000);
            return 0;
        });
        // With an interrupt pending, close must stop waiting and end the 60-second task, and the
        // flag must still be set afterwards; Thread.interrupted both checks and clears it, so the
        // runner thread is not left interrupted.
        Thread.currentThread().interrupt();
        long start = System.nanoTime();
        e.close();
        // 9e9 nanoseconds is nine seconds, far below the task's 60-second sleep.
        assertTrue(Thread.interrupted() && e.isTerminated() && System.nanoTime() - start < 9e9);
    }
}
