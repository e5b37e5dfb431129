package app.dao

import com.vellumtap.scanner.data.local.DocumentEntity
import kotlinx.coroutines.flow.Flow

/**
 * The documents table as the repository uses it.
 */
interface DocumentDao {
    /** Every row, newest first, again after each change. */
    fun observeDocuments(): Flow<List<DocumentEntity>>

    /**
     * The number of rows, again after each change.
     */
    fun observeCount(): Flow<Int>

    suspend fun count(): Int

    suspend fun insert(document: DocumentEntity)

    suspend fun deleteById(id: String)
}
