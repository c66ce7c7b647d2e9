/*
 * Plays one raw sound resource at a time through a single shared MediaPlayer. The previous sound
 * is released before the next one starts, and a player that finishes releases itself.
 */
package app.game.ui;

import android.media.MediaPlayer;

import gam.kin.pik.AppGlobals;

/**
 * Plays a raw sound resource, only while sound is switched on (AppGlobals.soundOn).
 */
public final class SoundPlayer {
    /** The sound playing now, released when it ends or the next one starts. */
    static MediaPlayer player = null;

    public static void play(int resId) {
        try {
            if (!AppGlobals.soundOn) {
                return;
            }
            // Releasing the current player stops its sound and frees it before a new one is
            // created.
            if (null != player) {
                player.release();
            }
            player = MediaPlayer.create(AppGlobals.mainView.getContext(), resId);
            if (null == player) {
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // Clears the field only while it still holds this player, so a newer sound
                    // started in the meantime is kept.
                    if (mp == player) {
                        player = null;
                    }
                }
            });
            player.start();
        } catch (Throwable t) {
            AppGlobals.logError("tSnd", t);
        }
    }
}
