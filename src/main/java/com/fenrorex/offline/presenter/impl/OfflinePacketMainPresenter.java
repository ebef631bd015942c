/*
 * Passes load and search requests from the activity to an OfflinePacketMainModel and returns each
 * callback result to the activity. The activity is held through a WeakReference. Every callback
 * reads it again and drops the result once it has been cleared.
 */
package com.fenrorex.offline.presenter.impl;

import android.content.Context;

import com.fenrorex.offline.activity.api.AbstractOfflinePacketMainActivity;
import com.fenrorex.offline.model.api.AbstractOfflinePacketModel;
import com.fenrorex.offline.model.impl.OfflinePacketMainModel;
import com.fenrorex.offline.presenter.api.AbstractOfflineMainPresenter;

import java.lang.ref.WeakReference;
import java.util.Map;

public class OfflinePacketMainPresenter extends AbstractOfflineMainPresenter {

    private WeakReference<AbstractOfflinePacketMainActivity> mView;
    private AbstractOfflinePacketModel mModel;

    public OfflinePacketMainPresenter(AbstractOfflinePacketMainActivity view) {
        mView = new WeakReference<>(view);
        mModel = new OfflinePacketMainModel();
    }

    @Override
    public void onLoadOfflineData(Map<String, String> params) {
        AbstractOfflinePacketMainActivity view = mView.get();
        // Loading needs a Context, which the activity itself supplies. If the activity is gone or
        // is not a Context, nothing is requested and no callback fires.
        if (view != null && view instanceof Context) {
            mModel.onLoadOfflineData(view, params, new AbstractOfflinePacketModel.OnLoadOfflineDataCallBack() {
                @Override
                public void onLoadOfflineDataSuccess(Object... data) {
                    // Reads mView instead of the local view, so this callback captures no strong
                    // reference to the activity.
                    if (mView.get() != null) {
                        mView.get().onLoadOfflineDataSuccess(data);
                    }
                }

                @Override
                public void onLoadOfflineDataFailed() {
                    if (mView.get() != null) {
                        mView.get().onLoadOfflineDataFailed();
                    }
                }

                @Override
                public void onLoadOfflineDataEmpty() {
                    if (mView.get() != null) {
                        mView.get().onLoadOfflineDataEmpty();
                    }
                }


            });
        }
    }

    @Override
    public void onSearchOfflineData(String key, Object originalData) {
        // Search needs no Context, so it is requested even after the activity is gone; its results
        // are then dropped.
        mModel.onSearchOfflineData(key, originalData, new AbstractOfflinePacketModel.OnSearchOfflineDataCallBack() {
            @Override
            public void onSearchOfflineDataSuccess(Object data) {
                if (mView.get() != null) {
                    mView.get().onSearchOfflineDataSuccess(data);
                }
            }

            @Override
            public void onSearchOfflineDataEmpty() {
                if (mView.get() != null) {
                    mView.get().onSearchOfflineDataEmpty();
                }
            }
        });
    }
}
