/*
 * Checks that BooleanConstantResult, seen through NodeState, is active, returns itself as its
 * result and is not removed.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class BooleanConstantResultTest {
    @Test
    public void answersAsConstantNode() {
        BooleanConstantResult result = new BooleanConstantResult();
        NodeState state = result;
        assertTrue(state.isActive());
        assertSame(result, state.asResult());
        assertFalse(result.isRemoved());
    }
}
