// Stand-in for a renamed library type: the Handle implementation that StateMapper looks for.
package handleimpl

import handle.Handle

class HandleImpl<T> : Handle
