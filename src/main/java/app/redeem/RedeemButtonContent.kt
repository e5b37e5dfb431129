/*
 * Holds fixed composable slots for the redeem screen: row-scoped content for the buy and redeem
 * buttons, plus the code field's label and placeholder text.
 */
package app.redeem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object RedeemButtonContent {
    val BuyNowButton: @Composable RowScope.() -> Unit = { Text("Buy now \u2014 \$20 NZD") }

    val RedeemButton: @Composable RowScope.() -> Unit = { Text("Redeem code") }

    val CodeFieldLabel: @Composable () -> Unit = { Text("Unlock code") }

    val CodeFieldHint: @Composable () -> Unit = { Text("VEL-XXXX-XXXX") }
}
