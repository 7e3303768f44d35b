package com.torritro.phonemall.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.baidu.cloud.media.player.IMediaPlayer;

/**
 * Video player view over Android's VideoView. It reports to IMediaPlayer-style listeners, passing
 * itself as the player, and tells a state listener about every state change.
 */
public class BDCloudVideoView extends FrameLayout implements IMediaPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener {

    public enum PlayerState {
        STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED, STATE_PLAYBACK_COMPLETED, STATE_ERROR
    }

    public interface OnPlayerStateListener {
        void onPlayerStateChanged(PlayerState nowState);
    }

    private VideoView videoView;
    private PlayerState playerState = PlayerState.STATE_IDLE;
    private int videoScalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private int positionInBackground;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private OnPlayerStateListener onPlayerStateListener;

    /**
     * Android's own player needs no access key.
     */
    public static void setAK(String ak) {
    }

    public BDCloudVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        onPlayerStateListener = listener;
    }

    /**
     * A MediaPlayer.VIDEO_SCALING_MODE_* value, applied once the video is prepared.
     */
    public void setVideoScalingMode(int mode) {
        videoScalingMode = mode;
    }

    /**
     * Nothing is logged.
     */
    public void setLogEnabled(boolean enabled) {
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path);
        setPlayerState(PlayerState.STATE_PREPARING);
    }

    /**
     * Before the video is prepared this only records the wish; playback then starts once prepared.
     */
    public void start() {
        videoView.start();
        setPlayerState(PlayerState.STATE_PLAYING);
    }

    public void pause() {
        videoView.pause();
        setPlayerState(PlayerState.STATE_PAUSED);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * In ms; -1 until the video is prepared.
     */
    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public PlayerState getCurrentPlayerState() {
        return playerState;
    }

    /**
     * The surface, and with it the player, goes away in the background; the position is kept so
     * the video goes on from there when it is prepared again.
     */
    public void enterBackground() {
        positionInBackground = videoView.getCurrentPosition();
    }

    public void enterForeground() {
        videoView.seekTo(positionInBackground);
    }

    public void stopPlayback() {
        videoView.stopPlayback();
        setPlayerState(PlayerState.STATE_IDLE);
    }

    /**
     * Frees the MediaPlayer if stopPlayback has not already.
     */
    public void release() {
        videoView.suspend();
    }

    private void setPlayerState(PlayerState state) {
        playerState = state;
        onPlayerStateListener.onPlayerStateChanged(state);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVideoScalingMode(videoScalingMode);
        mp.setOnBufferingUpdateListener(this);
        // A start() made while preparing stays in force; VideoView starts playback after this.
        if (playerState != PlayerState.STATE_PLAYING) {
            setPlayerState(PlayerState.STATE_PREPARED);
        }
        onPreparedListener.onPrepared(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayerState(PlayerState.STATE_PLAYBACK_COMPLETED);
        onCompletionListener.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setPlayerState(PlayerState.STATE_ERROR);
        return onErrorListener.onError(this, what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return onInfoListener.onInfo(this, what, extra);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        onBufferingUpdateListener.onBufferingUpdate(this, percent);
    }
}
