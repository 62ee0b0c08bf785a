// Stand-in for android.arch.lifecycle:extensions (not served by Maven Central): only the members this app calls.
package android.arch.lifecycle;

import android.app.Application;

public class AndroidViewModel extends ViewModel {

    private final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() {
        return (T) application;
    }
}
