// Stand-in for android.arch.lifecycle:viewmodel (not served by Maven Central): only the members this app calls.
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
