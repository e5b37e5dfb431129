package imagestate

import app.painter.Painter

/**
 * The state of an image load: [Loading], [Success] or [Error], each with the painter to show.
 */
abstract class ImageState {
    /**
     * May be null, so callers must handle a state with nothing to draw.
     */
    abstract val painter: Painter?
}
