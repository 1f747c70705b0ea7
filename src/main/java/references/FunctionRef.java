/*
 * Open subclass of Kotlin's FunctionReferenceImpl that hands all five constructor arguments
 * straight to it.
 */
package references;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class FunctionRef extends FunctionReferenceImpl {
    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
