/*
 * Runs FlowScopeCollector over a three-element flow, unbuffered and buffered, and checks that the
 * callback gets 1, 2, 3 in order both ways.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

public class FlowScopeCollectorTest {
    @Test
    public void collectsThroughScope() throws Exception {
        for (boolean buffered : new boolean[] {false, true}) {
            List<Object> got = new ArrayList<>();
            FlowScopeCollector collector = new FlowScopeCollector((value, k) -> {
                got.add(value);
                return Unit.INSTANCE;
            }, new FlowSource(FlowKt.flowOf(1, 2, 3)), buffered);
            // The collector's invoke is a suspend function called from Java, so runBlocking
            // supplies the continuation it needs.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> collector.invoke(k));
            assertEquals(Arrays.asList(1, 2, 3), got);
        }
    }
}
