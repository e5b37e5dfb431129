/*
 * Paints a rectangle of an ImageBitmap, given as a packed offset and size, into the current draw
 * area. The constructor checks the source region, and the intrinsic size is that region's size.
 * alpha and colorFilter are set through setAlpha and setColorFilter, both of which return true,
 * and are read on each onDraw. equals and hashCode use image, srcOffset, srcSize and filterQuality
 * but not alpha or colorFilter.
 */
package app.painter;

import packing.PackedOffset;
import packing.PackedSize;

import android.graphics.Bitmap;

import geometry.SizeUtils;

import graphics.ColorFilter;
import graphics.FilterQuality;
import graphics.ImageBitmap;

import drawing.DrawContext;

import layout.DrawScope;

import sizing.IntSize;

import com.google.android.gms.internal.mlkit_vision_text_common.HashMixer;

public final class BitmapPainter extends Painter {

    public final ImageBitmap image;
    /**
     * Packed longs: x or width in the high 32 bits, y or height in the low 32 bits, as the
     * constructor unpacks them.
     */
    public final long srcOffset;
    public final long srcSize;
    public final long size;

    /**
     * Quality code; toString names 0 to 3 None, Low, Medium and High, and 1 is the default.
     */
    public int filterQuality = 1;
    public float alpha = 1.0f;
    public ColorFilter colorFilter;

    public BitmapPainter(ImageBitmap imageBitmap, long srcOffset, long srcSize) {
        this.image = imageBitmap;
        this.srcOffset = srcOffset;
        this.srcSize = srcSize;
        // Each packed half must be non-negative; e.g. srcSize 0x0000006400000032 unpacks to width
        // 100 and height 50.
        if (((int) (srcOffset >> 32)) < 0 || ((int) (srcOffset & 4294967295L)) < 0 || ((int) (srcSize >> 32)) < 0 || ((int) (srcSize & 4294967295L)) < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int width = (int) (srcSize >> 32);
        int height = (int) (srcSize & 4294967295L);
        Bitmap bitmap = imageBitmap.bitmap;
        // Region width and height may not exceed the bitmap's, so a 100 by 50 region needs a
        // bitmap at least 100 wide and 50 tall.
        if (width > bitmap.getWidth() || height > bitmap.getHeight()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Intrinsic size is the source region, not the whole bitmap.
        this.size = srcSize;
    }

    @Override
    public final long getIntrinsicSize() {
        return IntSize.toSize(this.size);
    }

    @Override
    public final boolean setAlpha(float alpha) {
        this.alpha = alpha;
        return true;
    }

    @Override
    public final boolean setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapPainter)) {
            return false;
        }
        BitmapPainter bitmapPainter = (BitmapPainter) obj;
        if (!this.image.equals(bitmapPainter.image)) {
            return false;
        }
        if (!PackedOffset.same(this.srcOffset, bitmapPainter.srcOffset)) {
            return false;
        }
        if (!PackedSize.same(this.srcSize, bitmapPainter.srcSize)) {
            return false;
        }
        return FilterQuality.matches(this.filterQuality, bitmapPainter.filterQuality);
    }

    @Override
    public final int hashCode() {
        // Chains image, srcOffset and srcSize through HashMixer.mix with 31, then adds
        // filterQuality's hash, matching the fields equals compares.
        return Integer.hashCode(this.filterQuality) + HashMixer.mix(HashMixer.mix(this.image.hashCode() * 31, 31, this.srcOffset), 31, this.srcSize);
    }

    @Override
    public final void onDraw(DrawScope drawScope) {
        DrawContext drawContext = drawScope.drawContext;
        // Draw area rounded to whole pixels, e.g. 99.6 by 40.2 becomes 100 by 40, and packed into
        // one long as the destination size.
        long dstSize = IntSize.of(Math.round(SizeUtils.width(drawContext.getSize())), Math.round(SizeUtils.height(drawContext.getSize())));
        DrawContext.drawImage(drawScope, this.image, this.srcOffset, this.srcSize, dstSize, this.alpha, this.colorFilter, this.filterQuality, 328);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BitmapPainter(image=").append(this.image).append(", srcOffset=");
        builder.append(PackedOffset.describe(this.srcOffset));
        builder.append(", srcSize=");
        builder.append(PackedSize.describe(this.srcSize));
        builder.append(", filterQuality=");
        int filterQuality = this.filterQuality;
        // Any code outside 0 to 3 prints Unknown.
        builder.append(FilterQuality.matches(filterQuality, 0) ? "None" : FilterQuality.matches(filterQuality, 1) ? "Low" : FilterQuality.matches(filterQuality, 2) ? "Medium" : FilterQuality.matches(filterQuality, 3) ? "High" : "Unknown");
        builder.append(')');
        return builder.toString();
    }
}
