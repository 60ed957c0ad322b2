// Stands in for ExoPlayer 2's SimpleExoPlayer: decodes nothing, only checks that the source answers.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private boolean released;

    SimpleExoPlayer() {
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Only stores the flag; ExoPlayer's also reports the change through onPlayerStateChanged.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** Reports buffering, then ready once the source's URI answers with 2xx, else an error. */
    public void prepare(ExtractorMediaSource source) {
        reportState(Player.STATE_BUFFERING);
        DataSource.Factory factory = source.dataSourceFactory;
        if (factory instanceof DefaultDataSourceFactory) factory = ((DefaultDataSourceFactory) factory).baseFactory;
        String userAgent = factory instanceof DefaultHttpDataSourceFactory ? ((DefaultHttpDataSourceFactory) factory).userAgent : null;
        new Thread(() -> {
            try {
                // Only the status code is read; ExoPlayer's extracts the media, so a 2xx non-video
                // would fail there.
                HttpURLConnection connection = (HttpURLConnection) new URL(source.uri.toString()).openConnection();
                if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code / 100 == 2) reportState(Player.STATE_READY);
                else reportError(new IOException("HTTP " + code + " for " + source.uri));
            } catch (IOException e) {
                reportError(e);
            }
        }).start();
    }

    public void release() {
        released = true;
        listeners.clear();
    }

    private void reportState(int state) {
        // Always uses the main looper; ExoPlayer's uses its creating thread's looper.
        mainHandler.post(() -> {
            if (released) return;
            for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
        });
    }

    private void reportError(IOException cause) {
        mainHandler.post(() -> {
            if (released) return;
            for (Player.EventListener listener : listeners) listener.onPlayerError(new ExoPlaybackException(cause));
        });
    }
}
