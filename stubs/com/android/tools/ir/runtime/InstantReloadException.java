// Stand-in for the Instant Run runtime, which sets `$change` on a class whose code it has reloaded.
package com.android.tools.ir.runtime;

/**
 * Thrown when reloaded code names a method or constructor that a class does not know.
 */
public class InstantReloadException extends RuntimeException {

    public InstantReloadException(String message) {
        super(message);
    }
}
