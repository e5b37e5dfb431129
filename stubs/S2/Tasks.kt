// Play services' Task and its main-thread executor under renamed names.
package S2

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

typealias o_2 = Task<Any?>

object k_2 {
    val a: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
