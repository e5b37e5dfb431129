package app.dao

import com.vellumtap.scanner.data.local.AppDatabase
import com.vellumtap.scanner.data.local.DocumentEntity
import J1.d_2
import J1.g_2
import J1.s_2
import U1.q_2
import kotlinx.coroutines.flow.Flow

/**
 * [DocumentDao] over the app's database, with its shared statements.
 */
class DatabaseHolder(@JvmField val database: AppDatabase) : DocumentDao {
    /** The same database, under the name the view model reads. */
    val db: AppDatabase get() = database

    @JvmField
    val insertAdapter = InsertStatementPool(
        database,
        "INSERT OR REPLACE INTO `documents` (`id`,`title`,`createdAtEpochMs`,`pageCount`,`pdfPath`,`thumbnailPath`,`pagesDirPath`) VALUES (?,?,?,?,?,?,?)",
    )

    @JvmField
    val deleteByIdStatement = InsertStatementPool(database, "DELETE FROM documents WHERE id = ?")

    /** Sets the title (first value) of the document with the id (second value). */
    @JvmField
    val deleteStatement = InsertStatementPool(database, "UPDATE documents SET title = ? WHERE id = ?")

    private val tables = arrayOf("documents")

    @Suppress("UNCHECKED_CAST")
    override fun observeDocuments(): Flow<List<DocumentEntity>> = q_2(
        d_2(database, tables, DocumentLoader(this, s_2.a(0, "SELECT * FROM documents ORDER BY createdAtEpochMs DESC"), 2), null),
    ) as Flow<List<DocumentEntity>>

    @Suppress("UNCHECKED_CAST")
    override fun observeCount(): Flow<Int> =
        q_2(d_2(database, tables, DocumentLoader(this, s_2.a(0, "SELECT COUNT(*) FROM documents"), 1), null)) as Flow<Int>

    override suspend fun count(): Int =
        g_2.a(database, DocumentLoader(this, s_2.a(0, "SELECT COUNT(*) FROM documents"), 0)) as Int

    override suspend fun insert(document: DocumentEntity) {
        g_2.a(database, DocumentWriter(this, document, 0))
    }

    override suspend fun deleteById(id: String) {
        g_2.a(database, DocumentWriter(this, id, 1))
    }
}
