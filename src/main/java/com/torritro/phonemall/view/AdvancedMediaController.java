/*
 * Builds the control bar in code and drives it from a BDCloudVideoView. setMediaPlayerControl must
 * be called before anything touches the player, because the click listeners, changeState and the
 * progress loop all read it. The host calls changeState on each player state change; this sets the
 * button icon and restarts updateProgress, which reposts itself every second only while playing.
 * onTotalCacheUpdate fills the seek bar's second track. release must be called when the view is
 * done, so that no posted update runs against a finished player.
 */
package com.torritro.phonemall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torritro.phonemall.R;

import java.util.Locale;

/**
 * Control bar of a BDCloudVideoView: play/pause, position/duration, a seek bar whose second track
 * shows what is cached, and the full-screen button (ibtn_screen_control) its host wires up.
 */
public class AdvancedMediaController extends LinearLayout {

    private BDCloudVideoView player;
    private ImageButton playButton;
    private TextView positionText;
    private SeekBar seekBar;
    /**
     * Built on the main looper, so posted updates always touch the views on the UI thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows the position, and comes again every second while playing.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // getDuration is -1 until the video is prepared, so the bar's max is 0 then instead of
            // negative.
            int duration = Math.max(player.getDuration(), 0);
            int position = player.getCurrentPosition();
            seekBar.setMax(duration);
            seekBar.setProgress(position);
            positionText.setText(formatTime(position) + "/" + formatTime(duration));
            // The loop ends by itself once the recorded state is anything but playing; changeState
            // starts it again.
            if (player.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                mainThreadHandler.postDelayed(this, 1000);
            }
        }
    };

    public AdvancedMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // ARGB with half alpha gives a see-through black bar.
        setBackgroundColor(0x80000000);
        playButton = new ImageButton(context);
        playButton.setBackground(null);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the state recorded by the view, not isPlaying, so a start made while
                // preparing counts as playing and a tap pauses it.
                if (player.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
        addView(playButton);
        positionText = new TextView(context);
        positionText.setTextColor(0xFFFFFFFF);
        addView(positionText);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateProgress also calls setProgress each second; only user drags seek,
                // otherwise every refresh would seek.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Zero width with weight 1 lets the seek bar take all width left by the buttons and the
        // time text.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageButton screenButton = new ImageButton(context);
        // The host finds this button by this id to attach its full-screen handling.
        screenButton.setId(R.id.ibtn_screen_control);
        screenButton.setBackgroundResource(R.mipmap.btn_to_fullscreen);
        addView(screenButton);
    }

    public void setMediaPlayerControl(BDCloudVideoView player) {
        this.player = player;
        // Syncs the icon and time text with the player right away.
        changeState();
    }

    /**
     * Follows the player's state: the button offers pause while playing, play otherwise.
     */
    public void changeState() {
        boolean playing = player.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYING;
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing first leaves at most one update pending, so repeated state changes never stack
        // loops that run faster than once a second.
        mainThreadHandler.removeCallbacks(updateProgress);
        updateProgress.run();
    }

    /**
     * cachedMs is the position up to which the video is buffered.
     */
    public void onTotalCacheUpdate(long cachedMs) {
        // The cast keeps the value in milliseconds, the same unit as the bar's max, so the two
        // tracks line up.
        seekBar.setSecondaryProgress((int) cachedMs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    public void release() {
        // Removes every pending callback, including the progress loop.
        mainThreadHandler.removeCallbacksAndMessages(null);
    }

    private static String formatTime(int ms) {
        // Minutes are not wrapped into hours: 125000 ms shows "02:05" and 3725000 ms shows
        // "62:05".
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
