// Stand-in for Google Play services tasks (not served by Maven Central): only the members this app calls.
// Every task here is already complete (see Tasks).
package com.google.android.gms.tasks;

public abstract class Task<T> {

    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract T getResult();
}
