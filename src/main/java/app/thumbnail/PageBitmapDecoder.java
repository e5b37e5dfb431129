/*
 * Decodes an image file in two passes: a bounds-only pass reads its dimensions, then a full decode
 * samples it down by a whole factor when the longer side exceeds 2400 pixels. Throws
 * IllegalStateException when the full decode yields no bitmap.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class PageBitmapDecoder {
    public static final Bitmap decodePageBitmap(PageBitmapDecoder decoder, File file) {
        int sampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        int longestSide = Math.max(width, height);
        if (longestSide < 1) {
            longestSide = 1;
        }
        if (longestSide > 2400) {
            // Integer division floors, e.g. 5000 gives 2 and 4799 gives 1, so the decoded side can
            // stay above 2400.
            sampleSize = longestSide / 2400;
        }
        String absolutePath = file.getAbsolutePath();
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath, decodeOptions);
        if (bitmap != null) {
            return bitmap;
        }
        throw new IllegalStateException("Could not decode page image");
    }
}
