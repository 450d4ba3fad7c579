/*
 * Returns the result of flow.collectWith with the buffered flag and a FlowScope built from the
 * same scope, flow and flag.
 */
package unnamed

class FlowScopeCollector(
    private val scope: ActionCallback,
    private val flow: FlowSource,
    private val buffered: Boolean
) {

    suspend operator fun invoke(): Any? =
        flow.collectWith(
            buffered,
            FlowScope(
                scope,
                flow,
                buffered
            )
        )
}
