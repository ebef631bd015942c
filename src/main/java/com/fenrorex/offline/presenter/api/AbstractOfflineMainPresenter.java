/*
 * Presenter contract that ties the offline model to the offline main activity: one call loads
 * offline data and one searches data already loaded.
 */
package com.fenrorex.offline.presenter.api;

import com.fenrorex.moui.common.mvp.BasePresenter;
import com.fenrorex.offline.activity.api.AbstractOfflinePacketMainActivity;
import com.fenrorex.offline.model.api.AbstractOfflinePacketModel;

import java.util.Map;

public abstract class AbstractOfflineMainPresenter extends BasePresenter<AbstractOfflinePacketModel, AbstractOfflinePacketMainActivity> {

    public abstract void onLoadOfflineData(Map<String, String> params);

    public abstract void onSearchOfflineData(String key, Object originalData);

}
