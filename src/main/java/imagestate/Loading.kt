/*
 * Image state while loading, holding a painter that may be null.
 */
package imagestate

import app.painter.Painter

internal data class Loading(
	override val painter: Painter?,
) : ImageState()
