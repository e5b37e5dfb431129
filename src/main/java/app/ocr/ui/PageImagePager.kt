/*
 * Draws one page image per pager page with a one-based label, so page index 0 shows pageFiles[0]
 * as "Page 1"; the pager's page count must not exceed pageFiles.size or indexing throws.
 */
package app.ocr.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import java.io.File
import app.ui.DocumentThumbnail

class PageImagePager(
    private val pageFiles: List<File>,
) {
    val content: @Composable PagerScope.(page: Int) -> Unit = { page ->
        DocumentThumbnail(
            pageFiles[page],
            "Page ${page + 1}",
            Modifier.fillMaxSize().padding(12.dp),
            ContentScale.Fit,
        )
    }
}
