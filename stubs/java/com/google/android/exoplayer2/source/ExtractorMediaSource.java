// Stands in for ExoPlayer 2's ExtractorMediaSource: holds the URI and data source factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public class ExtractorMediaSource {

    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    /**
     * Keeps only uri and factory; ExoPlayer's also uses the other three.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
