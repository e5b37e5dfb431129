/*
 * Image state for a failed load, keeping an optional painter and the error.
 */
package imagestate

import app.painter.Painter
import imageresult.ErrorResult

internal data class Error(
	override val painter: Painter?,
	val result: ErrorResult,
) : ImageState()
