/*
 * Coroutine body that writes a JPEG copy of an image file, decoded down toward a target width.
 * invokeSuspend reads the source width in a bounds-only pass, picks a whole sampling factor,
 * decodes, compresses at quality 82 into outputFile, and recycles the bitmap whether writing
 * succeeds or fails. An undecodable source returns without writing anything. invoke builds a fresh
 * instance through create and runs the body straight through.
 */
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

import kotlin.io.CloseableKt;

public final class ScaledPageSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File sourceFile;
    public final int targetWidth;
    public final File outputFile;

    public ScaledPageSaver(File sourceFile, int targetWidth, File outputFile, Continuation continuation) {
        super(2, continuation);
        this.sourceFile = sourceFile;
        this.targetWidth = targetWidth;
        this.outputFile = outputFile;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScaledPageSaver(this.sourceFile, this.targetWidth, this.outputFile, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        File file = this.sourceFile;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sourceWidth = options.outWidth;
        int targetWidth = this.targetWidth;
        // Integer division, e.g. 3000 / 800 gives 3; a target wider than the source gives 0, which
        // is raised to 1. A targetWidth of 0 throws ArithmeticException.
        int sampleSize = sourceWidth / targetWidth;
        if (sampleSize < 1) {
            sampleSize = 1;
        }
        String absolutePath = file.getAbsolutePath();
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath, decodeOptions);
        if (bitmap == null) {
            return Unit.INSTANCE;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(this.outputFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 82, fileOutputStream);
            } catch (Throwable failure) {
                // Closes the stream with the failure attached before rethrowing, so the file
                // handle is released.
                CloseableKt.closeFinally(fileOutputStream, failure);
                throw failure;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Throwable failure) {
            // Frees the bitmap's pixels before the failure propagates.
            bitmap.recycle();
            // sneakyThrow rethrows the caught throwable unchanged; its return type only lets this
            // line be a throw statement.
            throw sneakyThrow(failure);
        }
        bitmap.recycle();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScaledPageSaver) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
