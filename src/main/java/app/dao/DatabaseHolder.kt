package app.dao

import com.vellumtap.scanner.data.local.AppDatabase
import com.vellumtap.scanner.data.local.DocumentEntity
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow

/**
 * [DocumentDao] over the app's database, with its shared statements.
 */
class DatabaseHolder(@JvmField val database: AppDatabase) : DocumentDao {
    /** The same database, under the name the view model reads. */
    val db: AppDatabase get() = database

    /**
     * Because of OR REPLACE, inserting an existing id overwrites that row.
     */
    @JvmField
    val insertAdapter = SharedStatement(
        database,
        "INSERT OR REPLACE INTO `documents` (`id`,`title`,`createdAtEpochMs`,`pageCount`,`pdfPath`,`thumbnailPath`,`pagesDirPath`) VALUES (?,?,?,?,?,?,?)",
    )

    @JvmField
    val deleteByIdStatement = SharedStatement(database, "DELETE FROM documents WHERE id = ?")

    /** Sets the title (first value) of the document with the id (second value). */
    @JvmField
    val updateTitleStatement = SharedStatement(database, "UPDATE documents SET title = ? WHERE id = ?")

    /**
     * Flows re-run their query when one of these tables changes.
     */
    private val tables = arrayOf("documents")

    /**
     * Re-queries on every change to documents. The query takes no arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeDocuments(): Flow<List<DocumentEntity>> = CoroutinesRoom.createFlow(
        database, false, tables, DocumentLoader(this, RoomSQLiteQuery.acquire("SELECT * FROM documents ORDER BY createdAtEpochMs DESC", 0), 2),
    ) as Flow<List<DocumentEntity>>

    @Suppress("UNCHECKED_CAST")
    override fun observeCount(): Flow<Int> =
        CoroutinesRoom.createFlow(database, false, tables, DocumentLoader(this, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM documents", 0), 1)) as Flow<Int>

    /**
     * Runs once, not in a transaction, and answers the current row count.
     */
    override suspend fun count(): Int =
        CoroutinesRoom.execute(database, false, DocumentLoader(this, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM documents", 0), 0)) as Int

    override suspend fun insert(document: DocumentEntity) {
        // Goes through insertAdapter, so a row with the same id is replaced.
        CoroutinesRoom.execute(database, false, DocumentWriter(this, document, 0))
    }

    override suspend fun deleteById(id: String) {
        CoroutinesRoom.execute(database, false, DocumentWriter(this, id, 1))
    }
}
