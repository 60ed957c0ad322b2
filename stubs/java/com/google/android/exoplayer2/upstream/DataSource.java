// Stands in for ExoPlayer 2's DataSource and its Factory.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
