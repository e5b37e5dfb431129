/*
 * A function object whose kind picks a small mapper: it discards a ScopeOwner, passes an
 * ImageState through, downcasts a Handle, or unwraps a ResultWrapper's value.
 */
package imagestate

import handle.Handle
import handleimpl.HandleImpl
import scan.ResultWrapper
import scope.ScopeOwner

class StateMapper(@JvmField val kind: Int) : (Any?) -> Any? {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? = when (kind) {
		0 -> {
			p1 as ScopeOwner
			Unit
		}

		1 -> (p1 as ImageState)
		// This yields null when the handle is not a HandleImpl; the String type argument is not
		// checked.
		2 -> ((p1 as Handle) as? HandleImpl<String>)
		else -> (p1 as ResultWrapper<String>).value
	}
}
