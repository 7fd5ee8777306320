package com.android.yunhu.health.lib.base.app.mvvm.viewmodel;

import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.android.yunhu.health.lib.base.app.mvvm.livedata.SingleLiveEvent;
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository;

import java.util.Map;

/**
 * Base of every view model: holds the repository and the UI events its view observes
 * (BaseMvvmActivity / BaseMvvmFragment / BaseLazyMvvmFragment register the observers). It is also
 * added to the view's lifecycle as an observer.
 */
public class BaseViewModel<M extends BaseRepository> extends ViewModel implements LifecycleObserver {

    /**
     * Not private: BaseViewModel_MembersInjector writes it directly.
     */
    protected M model;

    private final UIChangeLiveData uc = new UIChangeLiveData();

    public BaseViewModel(M model) {
        this.model = model;
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void showLoadingDialog() {
        send(uc.showLoadingDialogEvent);
    }

    public void hideLoadingDialog() {
        send(uc.hideLoadingDialogEvent);
    }

    /**
     * Hook for subclasses that listen to a bus; the views call it when their view is ready.
     */
    public void registerRxBus() {
    }

    /**
     * Hook paired with registerRxBus; the views call it when their view goes away.
     */
    public void removeRxBus() {
    }

    /**
     * Results often arrive off the main thread, where setValue is not allowed.
     */
    private static void send(SingleLiveEvent<Void> event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.call();
        } else {
            event.postValue(null);
        }
    }

    /**
     * Keys of the maps carried by the start events.
     */
    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String CANONICAL_NAME = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";
    }

    /**
     * The events a view observes to act for its view model.
     */
    public static final class UIChangeLiveData {
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> showLoadingDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> hideLoadingDialogEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityEvent() {
            return startContainerActivityEvent;
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent;
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent;
        }

        public SingleLiveEvent<Void> getShowLoadingDialogEvent() {
            return showLoadingDialogEvent;
        }

        public SingleLiveEvent<Void> getHideLoadingDialogEvent() {
            return hideLoadingDialogEvent;
        }
    }
}
