package app.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class PageBitmapDecoder {
    /**
     * Decodes with a sample factor of longest side / 2400, truncated. For example, 5000 px gives
     * 2, so the result can still exceed 2400.
     */
    public static final Bitmap decodePageBitmap(PageBitmapDecoder decoder, File file) {
        int iMax = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int i = options.outWidth;
        int i2 = options.outHeight;
        int iMax2 = Math.max(i, i2);
        // A failed bounds read reports non-positive sizes, so this keeps the factor at 1.
        if (iMax2 < 1) {
            iMax2 = 1;
        }
        if (iMax2 > 2400) {
            iMax = iMax2 / 2400;
        }
        String absolutePath = file.getAbsolutePath();
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = iMax;
        Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(absolutePath, options2);
        if (bitmapDecodeFile != null) {
            return bitmapDecodeFile;
        }
        // Fails loudly instead of returning null.
        throw new IllegalStateException("Could not decode page image");
    }
}
