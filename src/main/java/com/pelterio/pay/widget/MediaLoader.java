/*
 * Image loader for the Album library backed by Glide. An AlbumFile is loaded by its path, so both
 * overloads end in the same Glide request, which is centre-cropped into the ImageView and tied to
 * that view's context.
 */
package com.pelterio.pay.widget;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Album's thumbnail loader, backed by Glide.
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).centerCrop().into(imageView);
    }
}
