// Stand-in for the maker's MVP library AutoDispose helper: the scope ends when the activity is destroyed.
package mvp.base.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.subjects.CompletableSubject;

public final class AutoDisposeUtil {
    private AutoDisposeUtil() {}

    public static <T> AutoDisposeConverter<T> bind(Activity owner) {
        CompletableSubject end = CompletableSubject.create();
        if (owner.isDestroyed()) {
            end.onComplete();
            return AutoDispose.autoDisposable(end);
        }
        Application app = owner.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityDestroyed(Activity a) {
                if (a != owner) return;
                app.unregisterActivityLifecycleCallbacks(this);
                end.onComplete();
            }
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        });
        return AutoDispose.autoDisposable(end);
    }
}
