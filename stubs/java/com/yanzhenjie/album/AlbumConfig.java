// Stand-in for Album's AlbumConfig (com.yanzhenjie.album): the set-up Album.initialize takes.
package com.yanzhenjie.album;

import android.content.Context;

/** The system picker draws its own thumbnails, so the loader is accepted and not used. */
public class AlbumConfig {
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public Builder setAlbumLoader(AlbumLoader loader) {
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig();
        }
    }
}
