// The lazy list's constant content-type lambda, and the scan task's listener (kind 3: success
// hands the result on to its callback; kind 4: failure shows the error on the dashboard).
package Y

import app.dashboard.DashboardViewModel
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class a_2(@Suppress("UNUSED_PARAMETER") kind: Int, private val value: Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = value
}

class h(private val kind: Int, private val target: Any) : OnSuccessListener<Any?>, OnFailureListener {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        check(kind == 3) { "Not a success listener" }
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onFailure(exception: Exception) {
        check(kind == 4) { "Not a failure listener" }
        (target as DashboardViewModel).message.value = exception.message ?: "Could not start the scanner."
    }
}
