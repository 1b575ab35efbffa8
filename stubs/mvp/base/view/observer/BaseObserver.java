// Stand-in for the maker's MVP library observer: results to onResult, failures to the view.
package mvp.base.view.observer;

import com.lwp.mvp.exception.ApiException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import mvp.base.view.IView;

public abstract class BaseObserver<T> implements Observer<T> {
    private final IView view;

    public BaseObserver(IView view) { this.view = view; }

    public IView getView() { return view; }

    protected abstract void onResult(T data);

    @Override
    public void onSubscribe(Disposable d) {} // disposal is the AutoDispose scope's job

    @Override
    public void onNext(T t) { onResult(t); }

    @Override
    public void onError(Throwable e) {
        view.hideLoading();
        view.onError(e instanceof ApiException ? (ApiException) e : new ApiException(String.valueOf(e.getMessage()), e));
    }

    @Override
    public void onComplete() { view.hideLoading(); }
}
