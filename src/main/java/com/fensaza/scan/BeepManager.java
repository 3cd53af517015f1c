/*
 * Plays a short beep from a raw resource and vibrates for 200 ms after a scan, each depending on
 * its own flag. initialize lazily creates the MediaPlayer and looks up the Vibrator; close
 * releases the player. When the player reports an error, it is released and rebuilt. The public
 * methods that touch the player are synchronized on the instance, so rebuilding in onError does
 * not overlap with playing or closing.
 */
package com.fensaza.scan;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.fensaza.util3.Logger;
import com.king.zxing.R;

import java.io.Closeable;

/**
 * 提示音管理器
 */
public final class BeepManager implements
        MediaPlayer.OnErrorListener,
        Closeable {

    //播放提示音
    public boolean playBeep;
    //震动提示
    public boolean vibrate;

    public MediaPlayer mediaPlayer;
    public final Context context;

    public Vibrator vibrator;

    public BeepManager(Context context) {
        this.context = context;
        this.mediaPlayer = null;
        initialize();
    }

    /**
     * Loads zxl_beep into a prepared, non-looping player on the music stream. On any failure the
     * half-built player is released and null is returned, and playBeepAndVibrate then skips the
     * sound.
     */
    public final MediaPlayer createMediaPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.zxl_beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
            } finally {
                // The descriptor is closed once setDataSource returns, whether or not that call
                // succeeded.
                file.close();
            }
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception e) {
            Logger.logWarningException(e);
            mediaPlayer.release();
            return null;
        }
    }

    public synchronized void playBeepAndVibrate() {
        // Sound plays only when playBeep is set and the player was created; both flags start
        // false.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            vibrator.vibrate(200L);
        }
    }


    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * Creates only what is still missing, so calling it after close rebuilds the player but keeps
     * the existing vibrator.
     */
    public final synchronized void initialize() {
        if (mediaPlayer == null) {
            //初始化MediaPlayer
            mediaPlayer = createMediaPlayer(context);
        }
        if (vibrator == null) {
            //初始化Vibrator
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Sets the player to null so that a later initialize creates a new one.
     */
    @Override
    public synchronized void close() {
        //关闭MediaPlay，销毁
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }

    }

    @Override
    public synchronized boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        //遇到错误，那么释放之前的mediaPlayer，重新初始化
        close();
        initialize();
        // Returning true marks the error as handled by this listener.
        return true;
    }
}
