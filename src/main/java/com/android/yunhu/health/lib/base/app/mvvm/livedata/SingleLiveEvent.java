package com.android.yunhu.health.lib.base.app.mvvm.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A LiveData for one-shot events (finish, show a dialog, switch a tab): each observer that is
 * registered when a value is set gets that value once, when it is active. An observer registered
 * later does not get an event that was set before it, unlike plain LiveData, which would hand it
 * the last value again.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final CopyOnWriteArrayList<PendingObserver<? super T>> mObservers =
            new CopyOnWriteArrayList<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        PendingObserver<? super T> wrapper = new PendingObserver<>(observer);
        mObservers.add(wrapper);
        super.observe(owner, wrapper);
    }

    /**
     * Also reached from LiveData itself when an owner is destroyed, with the wrapper.
     */
    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        for (PendingObserver<? super T> wrapper : mObservers) {
            if (wrapper == observer || wrapper.mDelegate == observer) {
                mObservers.remove(wrapper);
                super.removeObserver(wrapper);
                return;
            }
        }
        super.removeObserver(observer);
    }

    @MainThread
    @Override
    public void setValue(T t) {
        // Every observer known now owes one delivery; LiveData dispatches it at once to active
        // observers and later to those that become active.
        for (PendingObserver<? super T> wrapper : mObservers) {
            wrapper.mPending = true;
        }
        super.setValue(t);
    }

    /**
     * Fires an event that carries no value.
     */
    @MainThread
    public void call() {
        setValue(null);
    }

    private static final class PendingObserver<T> implements Observer<T> {
        private final Observer<T> mDelegate;
        private boolean mPending;

        PendingObserver(Observer<T> delegate) {
            mDelegate = delegate;
        }

        @Override
        public void onChanged(T t) {
            if (mPending) {
                mPending = false;
                mDelegate.onChanged(t);
            }
        }
    }
}
