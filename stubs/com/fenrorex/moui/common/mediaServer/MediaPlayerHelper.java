/*
 * Stand-in for the maker's common UI library (com.fenrorex.moui.common), which no registry serves:
 * the one MediaPlayer that the app's screens share.
 */
package com.fenrorex.moui.common.mediaServer;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MediaPlayerHelper {

    private static MediaPlayerHelper instance;

    private MediaPlayer mediaPlayer;

    public static synchronized MediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHelper();
        }
        return instance;
    }

    /**
     * Plays the audio file at path from its start, in place of whatever played before.
     */
    public void playSoundByFile(String path, MediaPlayer.OnCompletionListener listener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("MediaPlayerHelper", "cannot play " + path, e);
        }
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void realese() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
