// The list's key lambda under its renamed name: a saved document's id.
package U1

import app.model.SavedDocument

class c_2(@Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Any? {
    override fun invoke(document: Any?): Any? = (document as SavedDocument).id
}
