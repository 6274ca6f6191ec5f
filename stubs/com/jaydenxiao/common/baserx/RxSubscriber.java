// Replacement for com.jaydenxiao.common (the MVP base library, not served by any registry):
// hands a request's answer to _onNext and its failure, as a message, to _onError; with
// showDialog it shows the loading dialog while the request runs.
package com.jaydenxiao.common.baserx;

import android.app.Activity;
import android.content.Context;

import com.jaydenxiao.common.commonwidget.LoadingDialog;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity) {
            LoadingDialog.showDialogForLoading((Activity) mContext, "加载中...", true);
        }
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        _onError(e.getMessage() != null ? e.getMessage() : "请求失败");
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
