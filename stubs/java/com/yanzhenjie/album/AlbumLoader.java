// Stand-in for Album's AlbumLoader (com.yanzhenjie.album): how thumbnails are loaded (the app's MediaLoader).
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
