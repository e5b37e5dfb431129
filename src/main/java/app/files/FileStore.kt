package app.files

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The documents' files: one folder per document under the app's files, holding its pages, its
 * PDF and its thumbnail.
 */
class FileStore(private val context: Context) {
    /**
     * The id becomes a folder name as it is given.
     */
    fun documentDir(id: String): File = File(File(context.filesDir, "documents"), id)

    /** Copies the page images into the document's pages folder, in order, and answers the folder. */
    fun copyPages(id: String, images: List<Uri>): File {
        // An existing folder is reused. A page file with the same name is overwritten.
        val dir = File(documentDir(id), "pages").apply { mkdirs() }
        images.forEachIndexed { index, uri ->
            val input = context.contentResolver.openInputStream(uri) ?: error("Could not read page ${index + 1}")
            // Names are zero-padded to three digits, so sorting by name keeps page order up to
            // page 999. For example, page 2 is page-002.jpg.
            input.use { File(dir, "page-%03d.jpg".format(index + 1)).outputStream().use(it::copyTo) }
        }
        return dir
    }

    fun listPages(pagesDirPath: String): List<File> =
        File(pagesDirPath).listFiles { file -> file.isFile }.orEmpty().sortedBy { it.name }

    fun deleteDocument(id: String) {
        // Removes the pages, PDF and thumbnail together, with the folder.
        documentDir(id).deleteRecursively()
    }
}
