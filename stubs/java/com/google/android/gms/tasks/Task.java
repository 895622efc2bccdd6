/* Stand-in for Google Play services tasks (not served by Maven Central): only the members this app
 * calls. An already finished task: a result or a failure. */
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult result;
    private final Exception failure;

    /** Made by the GoogleSignIn stand-in: failure null means success. */
    public Task(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** Answers the result, or throws the failure if it is of the given type (else wraps it). */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (failure != null) {
            if (exceptionType.isInstance(failure)) {
                throw exceptionType.cast(failure);
            }
            // Other failures are wrapped in IllegalStateException in this stub, while the real
            // Task throws RuntimeExecutionException.
            throw new IllegalStateException(failure);
        }
        return result;
    }
}
