// Stand-in for RxTool (com.vondear:RxFeature) RxBarCode: draws a Code 128 (set B) bar code into an ImageView.
package com.vondear.rxfeature.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * Encodes the text in code set B only, adds its mod-103 checksum, and paints the bars at a
 * whole-number module width, centred in a bitmap at least codeWidth wide. ZXing's Code 128 writer,
 * which RxTool builds on, switches to code set C for runs of digits, so bar codes for numeric text
 * come out wider here.
 */
public class RxBarCode {

    /** Bar/space widths of the Code 128 symbols 0..106 (106 = stop), six digits each, seven for stop. */
    private static final String PATTERNS = "212222222122222221121223121322131222122213122312132212221213221312231212"
            + "112232122132122231113222123122123221223211221132221231213212223112312131311222321122321221312212"
            + "322112322211212123212321232121111323131123131321112313132113132311211313231113231311112133112331"
            + "132131113123113321133121313121211331231131213113213311213131311123311321331121312113312311332111"
            + "314111221411431111111224111422121124121421141122141221112214112412122114122411142112142211241211"
            + "221114413111241112134111111242121142121241114212124112124211411212421112421211212141214121412121"
            + "111143111341131141114113114311411113411311113141114131311141411131211412211214211232" + "2331112";
    private static final int START_B = 104;
    private static final int STOP = 106;
    private static final int QUIET = 10;

    public static Builder builder(String content) {
        return new Builder(content);
    }

    /** Module widths of the whole symbol (bars at even indexes), quiet zones excluded. */
    private static int[] widths(String content) {
        int n = content.length();
        int[] values = new int[n + 3];
        values[0] = START_B;
        int checksum = START_B;
        for (int i = 0; i < n; i++) {
            char c = content.charAt(i);
            values[i + 1] = c >= 32 && c <= 126 ? c - 32 : '?' - 32;
            checksum += (i + 1) * values[i + 1];
        }
        values[n + 1] = checksum % 103;
        values[n + 2] = STOP;
        int[] widths = new int[6 * (n + 2) + 7];
        int k = 0;
        for (int value : values) {
            int len = value == STOP ? 7 : 6;
            for (int j = 0; j < len; j++) {
                widths[k++] = PATTERNS.charAt(value * 6 + j) - '0';
            }
        }
        return widths;
    }

    public static class Builder {
        private final String content;
        private int backgroundColor = 0xFFFFFFFF;
        private int codeColor = 0xFF000000;
        private int codeWidth = 1000;
        private int codeHeight = 300;

        private Builder(String content) {
            this.content = content == null ? "" : content;
        }

        public Builder backColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder codeWidth(int codeWidth) {
            this.codeWidth = codeWidth;
            return this;
        }

        public Builder codeHeight(int codeHeight) {
            this.codeHeight = codeHeight;
            return this;
        }

        public void into(ImageView imageView) {
            int[] widths = widths(content);
            int modules = 2 * QUIET;
            for (int w : widths) {
                modules += w;
            }
            int unit = Math.max(1, codeWidth / modules);
            int width = Math.max(codeWidth, unit * modules);
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, codeHeight), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(backgroundColor);
            Paint paint = new Paint();
            paint.setColor(codeColor);
            int x = (width - unit * modules) / 2 + unit * QUIET;
            for (int i = 0; i < widths.length; i++) {
                int w = widths[i] * unit;
                if (i % 2 == 0) {
                    canvas.drawRect(x, 0, x + w, bitmap.getHeight(), paint);
                }
                x += w;
            }
            imageView.setImageBitmap(bitmap);
        }
    }
}
