package app.ui

import compiledform.composeWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import org.jetbrains.skia.Image as SkiaImage
import java.io.File

/**
 * An image file of the app's (a thumbnail or a page); a plain box while it can't be read.
 */
@Composable
fun DocumentThumbnail(file: File, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // Keyed on the file, so recomposition doesn't re-read it; a file changed under the same path
    // is not read again.
    val image = remember(file) {
        // Any read or decode failure becomes null, which shows the placeholder box.
        runCatching { SkiaImage.makeFromEncoded(file.readBytes()).toComposeImageBitmap() }.getOrNull()
    }
    if (image != null) {
        Image(image, contentDescription, modifier, contentScale = contentScale)
    } else {
        Box(modifier.background(MaterialTheme.colorScheme.surfaceVariant))
    }
}

/**
 * Form taking a composer and change flags, for the compiled-form callers; it draws through the
 * composable above.
 */
fun DocumentThumbnail(file: File, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int) =
    composeWith(composer) { DocumentThumbnail(file, contentDescription, modifier, contentScale) }
