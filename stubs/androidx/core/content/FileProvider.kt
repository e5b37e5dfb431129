// Stand-in for androidx's FileProvider (not served for this build): content URIs for the app's
// own files (those under its files folder), which other apps read through this provider.
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

class FileProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    /**
     * Read-only whatever mode asks, unlike the real provider.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val root = requireNotNull(context).filesDir.canonicalFile
        val file = File(root, uri.path.orEmpty()).canonicalFile
        if (!file.startsWith(root) || !file.isFile) throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String =
        if (uri.path.orEmpty().endsWith(".pdf")) "application/pdf" else "application/octet-stream"

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int = 0

    /**
     * Removes nothing; the real provider deletes the file.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = 0

    companion object {
        @JvmStatic
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            val root = context.filesDir.canonicalFile
            val path = file.canonicalFile
            require(path.startsWith(root)) { "Not one of the app's files: $file" }
            return Uri.Builder().scheme("content").authority(authority).path(path.relativeTo(root).path).build()
        }
    }
}
