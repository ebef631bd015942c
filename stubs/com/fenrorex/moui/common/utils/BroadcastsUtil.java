/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * the broadcasts that pause and resume the host's talkback while other audio plays.
 */
package com.fenrorex.moui.common.utils;

import android.content.Context;
import android.content.Intent;

public class BroadcastsUtil {

    private static final String ACTION_STOP_TALKBACK = "com.fenrorex.action.STOP_TALKBACK";
    private static final String ACTION_RECOVER_TALKBACK = "com.fenrorex.action.RECOVER_TALKBACK";

    public static void sendStopTalkbackBoastcasts(Context context) {
        context.sendBroadcast(new Intent(ACTION_STOP_TALKBACK));
    }

    public static void sendRecoverTalkbackBoastcasts(Context context) {
        context.sendBroadcast(new Intent(ACTION_RECOVER_TALKBACK));
    }
}
