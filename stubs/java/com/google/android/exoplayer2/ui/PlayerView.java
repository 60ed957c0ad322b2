// Stands in for ExoPlayer 2's PlayerView: a plain FrameLayout, as the stand-in player draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the player; ExoPlayer's binds it to its surface.
     */
    public void setPlayer(SimpleExoPlayer player) {
    }
}
