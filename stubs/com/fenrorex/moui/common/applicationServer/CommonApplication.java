/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * the host application, with the state of the floating trip player that other screens share.
 */
package com.fenrorex.moui.common.applicationServer;

import android.app.Application;

import com.fenrorex.moui.common.mediaServer.TripPlayManager;

public class CommonApplication extends Application {

    /** Whether the floating trip player shows. */
    public static boolean isShow;

    public static TripPlayManager tripPlayManager;

    @Override
    public void onCreate() {
        super.onCreate();
        tripPlayManager = new TripPlayManager();
    }
}
