// Stands in for ExoPlayer 2's DefaultDataSourceFactory: keeps its base factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    public final DataSource.Factory baseFactory;

    /**
     * Drops the context and meter, which ExoPlayer's uses.
     */
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter, DataSource.Factory baseFactory) {
        this.baseFactory = baseFactory;
    }
}
