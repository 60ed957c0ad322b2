// Stands in for ExoPlayer 2's DefaultHttpDataSourceFactory: keeps the user agent.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    public final String userAgent;

    /**
     * Drops the meter, unlike ExoPlayer's.
     */
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.userAgent = userAgent;
    }
}
