// Compose's PagerState under its renamed name.
package z

typealias d_2 = androidx.compose.foundation.pager.PagerState
