/*
 * Contract for a model that loads offline data and filters it by a search key, reporting results
 * through callbacks rather than return values; onDestroy does nothing by default.
 */
package com.fenrorex.offline.model.api;

import android.content.Context;

import com.fenrorex.moui.common.mvp.IModel;

import java.util.Map;

public abstract class AbstractOfflinePacketModel implements IModel {

    public abstract void onLoadOfflineData(Context context, Map<String, String> params, OnLoadOfflineDataCallBack callBack);

    public abstract void onSearchOfflineData(String searchKey, Object originalData, OnSearchOfflineDataCallBack callBack);


    public void onDestroy() {

    }

    public interface OnLoadOfflineDataCallBack {

        /**
         * OfflinePacketMainModel passes the section list, then the item list.
         */
        void onLoadOfflineDataSuccess(Object... data);

        void onLoadOfflineDataFailed();

        void onLoadOfflineDataEmpty();
    }

    public interface OnSearchOfflineDataCallBack {

        void onSearchOfflineDataSuccess(Object data);

        void onSearchOfflineDataEmpty();

    }
}
