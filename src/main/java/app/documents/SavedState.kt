/*
 * Wraps a newly saved document as the successful DocumentState of a save.
 */
package app.documents

import app.model.SavedDocument

data class Saved(val document: SavedDocument) : DocumentState()
