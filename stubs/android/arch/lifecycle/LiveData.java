// Stand-in for android.arch.lifecycle:livedata-core (not served by Maven Central): only the members this app calls.
// Observers are told of each value set (on the thread that sets it: the app sets values on the main thread).
package android.arch.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LiveData<T> {

    private volatile T value;
    private volatile boolean set;
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public T getValue() {
        return value;
    }

    /**
     * Unlike LiveData, no main-thread check: LiveData throws off it.
     */
    protected void setValue(T value) {
        this.value = value;
        this.set = true;
        for (Observer<T> observer : observers) {
            observer.onChanged(value);
        }
    }

    // as LiveData does, a new observer gets the current value when there is one
    public void observeForever(Observer<T> observer) {
        observers.add(observer);
        if (set) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }
}
