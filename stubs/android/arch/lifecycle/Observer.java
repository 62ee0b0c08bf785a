// Stand-in for android.arch.lifecycle:common (not served by Maven Central): only the members this app calls.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
