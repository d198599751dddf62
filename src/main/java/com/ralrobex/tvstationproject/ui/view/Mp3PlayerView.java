/*
 * A custom layout that streams audio from a URL and plays it in a loop, with a play/pause icon, a
 * seek bar and two mm:ss labels. setMp3UrlAndPlayer releases any earlier player, prepares the new
 * one synchronously and starts a Timer. Every 100 ms that Timer copies the player position into
 * the seek bar, so progress, max and seeks are all in milliseconds. A drag flag pauses those
 * updates while the user moves the thumb, and the seek happens only on release. The host screen
 * must forward its lifecycle to onResume, onPause and onDestroy.
 */
package com.ralrobex.tvstationproject.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Mp3PlayerView extends RelativeLayout {
    private SeekBar seek_bar;
    private TextView text_time,text_duration;
    private ImageView image_play;
    private Timer timer;
    private MediaPlayer mediaPlayer;
    /**
     * Track length in milliseconds, as returned by getDuration.
     */
    private int duration = 0;
    private Handler mHandler = new Handler();
    /**
     * True while the user holds the seek bar thumb, so the timer task does not pull the thumb back
     * to the playing position mid-drag.
     */
    private boolean isSeekbarChaning;

    public Mp3PlayerView(Context context) {
        this(context, null);
    }

    public Mp3PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Mp3PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.mp3_player_layout, this, true);
        seek_bar=(SeekBar)findViewById(R.id.seek_bar);
        text_time=(TextView)findViewById(R.id.text_time);
        text_duration=(TextView)findViewById(R.id.text_duration);
        image_play=(ImageView)findViewById(R.id.image_play);
        // The button toggles on the live playing state. With no player it falls through to
        // startPlay, which only swaps the icon.
        image_play.setOnClickListener(v -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlay();
            } else {
                startPlay();
            }
        });
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is in milliseconds. For example, 125000 gives 125 s, which is 2 min and
                // 5 s, shown as handNumber(2) + ":" + handNumber(5).
                int currentPro = i / 1000;
                int currentM = currentPro / 60;
                int currentS = currentPro % 60;
                text_time.setText(StringUtlis.handNumber(currentM)+":"+StringUtlis.handNumber(currentS));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekbarChaning = true;
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied only when the finger lifts, so a drag causes one seek rather
                // than one per progress step.
                isSeekbarChaning = false;
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }
    public void setMp3UrlAndPlayer(String url) {
        // The path is resolved first, but emptiness is checked on the raw url after the old player
        // is released. An empty url therefore just stops current audio and leaves the view idle.
        String mp3Url = ImageLoader.handleImagePath(url);
        releasePlay();
        if(TextUtils.isEmpty(url)){
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(mp3Url);
            // prepare() blocks the calling thread until the stream is ready, so getDuration below
            // returns a real length.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            duration = mediaPlayer.getDuration();
            int ss = duration / 1000;
            // The max is the duration in milliseconds, so getCurrentPosition and seekTo can use
            // seek bar progress directly.
            seek_bar.setMax(duration);
            seek_bar.setProgress(0);
            int m = ss / 60;
            ss = ss % 60;
            text_duration.setText(StringUtlis.handNumber(m)+":"+StringUtlis.handNumber(ss));
            text_time.setText(StringUtlis.handNumber(0)+":"+StringUtlis.handNumber(0));
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the player is dropped and the method returns before startTime. Later
            // toggles then only change the icon.
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(getContext(), "音频播放失败", Toast.LENGTH_SHORT).show();
            return;
        }
        startTime();
    }
    private void startTime() {
        // cancel a timer that is still running so it is not leaked
        stopTime();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread, and it skips updates when there is no player
                // or a drag is in progress.
                if(mediaPlayer != null && !isSeekbarChaning){
                    try {
                        seek_bar.setProgress(mediaPlayer.getCurrentPosition());
                    } catch (Exception e) {
                        Log.e("Mp3PlayerView", e.getMessage());
                    }
                }
            }
        };
        // First tick immediately, then every 100 ms until stopTime cancels the timer.
        timer.schedule(timerTask, 0, 100);
    }
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    private void startPlay() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        // The icon changes even when there is no player to start.
        image_play.setImageResource(R.mipmap.icon_shahe_stop);
    }
    private void pausePlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        image_play.setImageResource(R.mipmap.icon_shahe_player);
    }

    private void releasePlay() {
        stopTime();
        if (mediaPlayer != null) {
            // Stops and releases, then clears the reference so the null checks elsewhere treat the
            // view as empty.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    public void onResume() {
        startPlay();
        // startTime cancels any existing timer first, so repeated resumes do not stack timers.
        // onPause leaves the timer running.
        startTime();
    }
    public void onPause() {
        pausePlay();
    }
    public void onDestroy() {
        releasePlay();
    }
}
