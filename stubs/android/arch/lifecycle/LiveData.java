// Stand-in for android.arch.lifecycle:livedata-core (not served by Maven Central): only the members this app calls.
// No observers: the app only reads and writes the value.
package android.arch.lifecycle;

public abstract class LiveData<T> {

    private volatile T value;

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
    }
}
