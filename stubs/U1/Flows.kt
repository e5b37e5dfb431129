// kotlinx.coroutines' flow {} builder under its renamed name.
package U1

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class q_2(body: suspend (FlowCollector<Any?>) -> Unit) : Flow<Any?> by flow({ body(this) })
