/*
 * Image state for a finished load, carrying a non-null painter and its result.
 */
package imagestate

import app.painter.Painter
import imageresult.SuccessResult

internal data class Success(
	override val painter: Painter,
	val result: SuccessResult,
) : ImageState()
