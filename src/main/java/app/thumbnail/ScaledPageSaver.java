package app.thumbnail;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import base.Base;

/**
 * Coroutine body that decodes sourceFile at reduced resolution and writes it to outputFile as
 * JPEG. Each run makes its own copy through create.
 */
public final class ScaledPageSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File sourceFile;
    public final int targetWidth;
    public final File outputFile;

    public ScaledPageSaver(File file, int i, File file2, Continuation continuation) {
        super(2, continuation);
        this.sourceFile = file;
        this.targetWidth = i;
        this.outputFile = file2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScaledPageSaver(this.sourceFile, this.targetWidth, this.outputFile, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass reads the image size without allocating pixels.
        options.inJustDecodeBounds = true;
        File file = this.sourceFile;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int i = options.outWidth;
        int i2 = this.targetWidth;
        // Integer division, so 3000 / 800 gives a sample factor of 3. A targetWidth of zero throws
        // ArithmeticException.
        int i3 = i / i2;
        // A failed bounds decode leaves outWidth non-positive, and a source narrower than the
        // target gives 0, so both are clamped to full size.
        if (i3 < 1) {
            i3 = 1;
        }
        String absolutePath = file.getAbsolutePath();
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = i3;
        Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(absolutePath, options2);
        Unit kotlinUnit = Unit.INSTANCE;
        // An undecodable source writes nothing and still completes normally.
        if (bitmapDecodeFile == null) {
            return kotlinUnit;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(this.outputFile);
            try {
                bitmapDecodeFile.compress(Bitmap.CompressFormat.JPEG, 82, fileOutputStream);
            } catch (Throwable th) {
                Base.closeFinally(fileOutputStream, th);
                throw th;
            }
            Base.closeFinally(fileOutputStream, null);
        } catch (Throwable th2) {
            // The bitmap is recycled on both the failure and success paths.
            bitmapDecodeFile.recycle();
            throw sneakyThrow(th2);
        }
        bitmapDecodeFile.recycle();
        return kotlinUnit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScaledPageSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
