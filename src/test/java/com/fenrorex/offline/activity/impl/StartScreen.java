/*
 * Fills the folders through OfflinePacketMainActivityTest.storeStandard, then resolves the launch
 * intent from the package manager. It loads the activity class that intent names by reflection and
 * builds it with that intent, so the printout follows whatever the manifest declares.
 */
package com.fenrorex.offline.activity.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.offline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: stores an example of two sections in the folders that DownloadUtil names,
 * opens the manifest's launcher activity in Robolectric as the launcher would, and prints what the
 * screen shows. Run it with: mvn -q test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws ClassNotFoundException {
        OfflinePacketMainActivityTest.storeStandard();

        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        System.out.println(screen.getSimpleName() + ": " + ((TextView) activity.findViewById(R.id.header_title)).getText());
        RecyclerView list = activity.findViewById(R.id.rv_offline_manager_recycle);
        // Counts only laid-out rows. With the standard store the sections are collapsed, so this
        // prints 天坛 (1条) and then 故宫 (2条).
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.saname_tv)).getText()
                    + " " + ((TextView) row.findViewById(R.id.section_spots_number)).getText());
        }
    }
}
