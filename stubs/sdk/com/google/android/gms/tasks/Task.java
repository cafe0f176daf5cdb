/* Stand-in for Google Sign-In (play-services-auth; a sign-in service, not rebuilt): only what the app calls. */
package com.google.android.gms.tasks;

/** A finished task: its result, or the exception it failed with. */
public class Task<T> {
    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public T getResult() {
        if (error != null) throw new IllegalStateException(error);
        return result;
    }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (error != null) {
            if (type.isInstance(error)) throw type.cast(error);
            throw new IllegalStateException(error);
        }
        return result;
    }
}
