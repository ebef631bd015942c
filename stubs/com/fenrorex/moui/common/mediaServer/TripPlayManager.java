/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * a plain stand-in for the host's trip audio player, which this module only stops.
 */
package com.fenrorex.moui.common.mediaServer;

import android.media.MediaPlayer;

public class TripPlayManager {

    private final MediaPlayer player = new MediaPlayer();

    public void stopPlay() {
        if (player.isPlaying()) {
            player.stop();
        }
    }
}
