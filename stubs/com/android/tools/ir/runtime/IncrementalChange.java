// Stand-in for the Instant Run runtime, which sets `$change` on a class whose code it has reloaded.
package com.android.tools.ir.runtime;

/**
 * Receives the calls that a class with `$change` set redirects: the method's name and descriptor,
 * then the receiver and the boxed arguments.
 */
public interface IncrementalChange {

    Object _access$dispatch(String methodSignature, Object... args);
}
