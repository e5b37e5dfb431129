package app.painter;

import graphics.ColorFilter;

import layout.DrawScope;

/**
 * Something that can draw itself into a draw scope, with its own size, alpha and colour filter.
 */
public abstract class Painter {
    /**
     * The packed float size the painter would like to be drawn at.
     */
    public abstract long getIntrinsicSize();

    /**
     * Answers true when the painter applies the alpha itself.
     */
    public abstract boolean setAlpha(float alpha);

    /**
     * Answers true when the painter applies the colour filter itself.
     */
    public abstract boolean setColorFilter(ColorFilter colorFilter);

    /**
     * Draws the content into the given scope; the setters above decide whether alpha and colour
     * filter are applied here.
     */
    public abstract void onDraw(DrawScope drawScope);
}
