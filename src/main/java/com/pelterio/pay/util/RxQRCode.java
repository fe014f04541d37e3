/*
 * Renders text into a square QR bitmap. The Builder collects colours and size, and into() passes
 * them to create. create asks ZXing's QRCodeWriter for a side-by-side matrix, using UTF-8 and a
 * one-module quiet zone, then paints set cells in the code colour and clear ones in the background
 * colour. Encoding runs synchronously on the calling thread, and a failed encoding leaves the
 * ImageView unchanged.
 */
package com.pelterio.pay.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes drawn with ZXing: RxQRCode.builder(text).backColor(..).codeColor(..).codeSide(px).into(iv).
 */
public class RxQRCode {

    public static Builder builder(String content) {
        return new Builder(content);
    }

    /**
     * Black on white, 800 px.
     */
    public static void createQRCode(String content, ImageView imageView) {
        builder(content).into(imageView);
    }

    private static Bitmap create(String content, int side, int backColor, int codeColor) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side, hints);
            // One int per pixel in row-major order; at 800 px that is 640 000 ints.
            int[] pixels = new int[side * side];
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // BitMatrix.get takes x before y, matching index y * side + x.
                    pixels[y * side + x] = matrix.get(x, y) ? codeColor : backColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            // The stride equals side because rows are packed without padding.
            bitmap.setPixels(pixels, 0, side, 0, 0, side, side);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class Builder {
        private final String content;
        private int backColor = Color.WHITE;
        private int codeColor = Color.BLACK;
        /**
         * Used when codeSide is never called, as in createQRCode.
         */
        private int codeSide = 800;

        Builder(String content) {
            this.content = content;
        }

        public Builder backColor(int backColor) {
            this.backColor = backColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder codeSide(int codeSide) {
            this.codeSide = codeSide;
            return this;
        }

        public void into(ImageView imageView) {
            Bitmap bitmap = create(content, codeSide, backColor, codeColor);
            // A null bitmap means encoding failed, so the image already shown stays.
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
