// Stands in for ExoPlayer 2's DefaultRenderersFactory: the stand-in player renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    /**
     * Ignores all three arguments, unlike ExoPlayer's.
     */
    public DefaultRenderersFactory(Context context, Object drmSessionManager, int extensionRendererMode) {
    }
}
