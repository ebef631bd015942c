/*
 * Base screen for offline packets, giving subclasses abstract callbacks for load and search
 * outcomes plus shared helpers for stopping playback and setting up the header. Subclasses
 * implement the five callbacks and call the helpers from their own lifecycle and click handling.
 */
package com.fenrorex.offline.activity.api;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.moui.common.acitivity.MVPActivity;
import com.fenrorex.moui.common.applicationServer.CommonApplication;
import com.fenrorex.moui.common.customview.FluctuateView;
import com.fenrorex.moui.common.mediaServer.MediaPlayerHelper;
import com.fenrorex.moui.common.utils.BroadcastsUtil;
import com.fenrorex.moui.common.utils.EmptyUtils;
import com.fenrorex.offline.R;
import com.fenrorex.offline.presenter.api.AbstractOfflineMainPresenter;

public abstract class AbstractOfflinePacketMainActivity extends MVPActivity<AbstractOfflineMainPresenter> {

    //加载离线数据成功
    public abstract void onLoadOfflineDataSuccess(Object... object);

    //加载离线数据失败或异常
    public abstract void onLoadOfflineDataFailed();

    //离线包为空
    public abstract void onLoadOfflineDataEmpty();

    //搜索成功
    public abstract void onSearchOfflineDataSuccess(Object o);

    //搜索为空
    public abstract void onSearchOfflineDataEmpty();


    /**
     * When play_view is found, clears CommonApplication.isShow, sends the talkback-recover
     * broadcast, hides the view, stops the fluct_view animation and stops the shared trip player;
     * fluct_view must exist whenever play_view does, since it is cast and used without a check.
     */
    protected void closePlayerStaus() {
        // A layout without play_view, as judged by EmptyUtils.isEmpty, leaves all playback state
        // untouched.
        if (EmptyUtils.isEmpty(findViewById(R.id.play_view))) {
            Log.i("zk", "aaa");
            return;
        } else {
            CommonApplication.isShow = false;
            BroadcastsUtil.sendRecoverTalkbackBoastcasts(this);
            findViewById(R.id.play_view).setVisibility(View.GONE);
            ((FluctuateView) findViewById(R.id.fluct_view)).stop();
            CommonApplication.tripPlayManager.stopPlay();
        }
    }

    /**
     * Stops the shared MediaPlayerHelper before releasing it.
     */
    protected void onLeaveActivity() {
        MediaPlayerHelper.getInstance().stop();
        MediaPlayerHelper.getInstance().realese();
    }

    /**
     * The null checks let layouts that lack a back button or a title view still call this.
     */
    public void initHeader(String title) {
        View backView = findViewById(R.id.back);
        TextView titleView = findViewById(R.id.header_title);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbstractOfflinePacketMainActivity.this.finish();
                }
            });
        }
        if (titleView != null) {
            titleView.setText(title);

        }
    }


}
