// Stands in for ExoPlayer 2's Player and its EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    /**
     * Lacks ExoPlayer's STATE_IDLE and STATE_ENDED; this stub's player never reports them.
     */
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    interface EventListener {

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onTimelineChanged(Timeline timeline, Object manifest);

        void onSeekProcessed();

        void onLoadingChanged(boolean isLoading);

        void onPlayerError(ExoPlaybackException error);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
    }
}
