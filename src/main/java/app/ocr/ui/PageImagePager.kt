package app.ocr.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import java.io.File
import app.ui.DocumentThumbnail
import w0.i_2

class PageImagePager(
    private val pageFiles: List<File>,
) {
    /**
     * Page is zero-based; the label shows it one-based, page 0 as "Page 1".
     */
    val content: @Composable PagerScope.(page: Int) -> Unit = { page ->
        DocumentThumbnail(
            pageFiles[page],
            "Page ${page + 1}",
            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.c_2.b, 12f),
            i_2.b,
        )
    }
}
