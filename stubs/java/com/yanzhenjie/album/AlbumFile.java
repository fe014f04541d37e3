// Stand-in for Album's AlbumFile (com.yanzhenjie.album): one picked image, as a local file path.
package com.yanzhenjie.album;

/** The app also keeps its own number in mediaType (a server file id, or -1 for a local image). */
public class AlbumFile {
    private String path;
    private int mediaType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
