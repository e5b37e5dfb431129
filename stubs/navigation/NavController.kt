// Stand-in for androidx.navigation's NavController (not served for this build): a back stack of
// routes that the screens are chosen by.
package navigation

import androidx.compose.runtime.mutableStateListOf

class NavController(startRoute: String) {
    private val backStack = mutableStateListOf(startRoute)

    val currentRoute: String get() = backStack.last()

    fun navigate(route: String) {
        backStack.add(route)
    }

    fun popBackStack(): Boolean = (backStack.size > 1).also { if (it) backStack.removeAt(backStack.lastIndex) }
}
