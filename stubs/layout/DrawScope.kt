// Stand-in for Compose's DrawScope (renamed): what a painter draws through.
package layout

import drawing.DrawContext

class DrawScope(@JvmField val drawContext: DrawContext)
