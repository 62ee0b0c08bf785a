// Stand-in for Google Play services tasks (not served by Maven Central): only the members this app calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
