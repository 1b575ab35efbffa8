// Stand-in for the maker's MVP library view contract.
package mvp.base.view;

import android.content.Context;
import com.lwp.mvp.exception.ApiException;
import com.uber.autodispose.AutoDisposeConverter;

public interface IView {
    void onSuccess(Object o);
    void hideLoading();
    void showMessage(String message);
    void onError(ApiException e);
    <T> AutoDisposeConverter<T> bindAutoDispose();
    Context getContext();
}
