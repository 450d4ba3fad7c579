/*
 * Passes arity to Kotlin's Lambda base, which records how many arguments the function takes.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Base of function objects that take {@code arity} arguments.
 */
public abstract class FunctionBase extends Lambda<Object> {
    protected FunctionBase(int arity) {
        super(arity);
    }
}
