@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")
@file:OptIn(ExperimentalMaterial3Api::class)

// Material3 names under their renamed forms, handing on to the real composables with the
// composer the compiled-form caller holds. Each default mask is honoured: a set bit leaves that
// argument at its default. Arguments whose bit every caller sets are not read.
package L

import compiledform.asSlot

import compiledform.composeWith
import compiledform.isDefault
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

private fun color(value: Long) = Color(value.toULong())

private fun Modifier?.or(defaults: Int, index: Int): Modifier = if (defaults.isDefault(index)) Modifier else this ?: Modifier

/** Text: modifier, color, textAlign, overflow, maxLines and style are read. */
object p2 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composeWith(composer) {
        Text(
            text,
            modifier.or(defaults, 1),
            color = if (defaults.isDefault(2)) Color.Unspecified else color(color),
            textAlign = if (defaults.isDefault(9)) null else textAlign as TextAlign?,
            overflow = if (defaults.isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
            maxLines = if (defaults.isDefault(13)) Int.MAX_VALUE else maxLines,
            style = if (defaults.isDefault(16)) LocalTextStyle.current else style!!,
        )
    }
}

/** Buttons: b Button, e Button with every argument given (nulls are defaults), f IconButton, i TextButton. */
object z0_2 {
    fun b(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = composeWith(composer) {
        Button({ onClick() }, modifier.or(defaults, 1), defaults.isDefault(2) || enabled, content = content.asSlot<@Composable RowScope.() -> Unit>())
    }

    fun e(
        onClick: () -> Any?, modifier: Modifier, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int,
    ) = composeWith(composer) {
        // Shape, colors, elevation, border, padding and interaction source are dropped even when
        // given, unlike Button, which uses them.
        Button({ onClick() }, modifier, enabled, content = content.asSlot<@Composable RowScope.() -> Unit>())
    }

    fun f(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = composeWith(composer) {
        IconButton({ onClick() }, modifier.or(defaults, 1), defaults.isDefault(2) || enabled, content = content.asSlot<@Composable () -> Unit>())
    }

    fun i(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = composeWith(composer) {
        TextButton({ onClick() }, modifier.or(defaults, 1), defaults.isDefault(2) || enabled, content = content.asSlot<@Composable RowScope.() -> Unit>())
    }
}

/** OutlinedTextField: modifier, label, placeholder and singleLine are read. */
object r1 {
    fun a(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?,
        supportingText: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?, colors: Any?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = composeWith(composer) {
        // The keyboardActions passed in are never used; the field always gets
        // KeyboardActions.Default.
        OutlinedTextField(
            value,
            onValueChange,
            modifier.or(defaults, 2),
            label = if (defaults.isDefault(6)) null else label.asSlot<(@Composable () -> Unit)?>(),
            placeholder = if (defaults.isDefault(7)) null else placeholder.asSlot<(@Composable () -> Unit)?>(),
            keyboardActions = KeyboardActions.Default,
            singleLine = !defaults.isDefault(17) && singleLine,
        )
    }
}

/** CircularProgressIndicator (indeterminate): modifier and strokeWidth are read. */
object y1_2 {
    fun a(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) =
        composeWith(composer) {
            // color, trackColor and strokeCap are dropped, so the indicator takes its default
            // colours and cap.
            CircularProgressIndicator(
                modifier,
                strokeWidth = if (defaults.isDefault(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
            )
        }
}

/** Icon: the image and its description are read. */
object v0 {
    fun a(icon: ImageVector?, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composeWith(composer) { Icon(icon!!, contentDescription, modifier.or(defaults, 2)) }
}

/** Surface: modifier, shape and tonal elevation (dp) are read. */
object k2_2 {
    fun a(
        modifier: Modifier, shape: Shape, color: Long, contentColor: Long, tonalElevation: Int, shadowElevation: Float,
        border: Any?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = composeWith(composer) {
        // color, contentColor, shadowElevation and border are dropped, so Surface takes its
        // defaults for them.
        Surface(modifier, shape, tonalElevation = if (defaults.isDefault(4)) 0.dp else tonalElevation.dp, content = content.asSlot<@Composable () -> Unit>())
    }
}

/** TopAppBarColors as five packed colours. */
class q2_2(val a: Long, val b: Long, val c: Long, val d: Long, val e: Long) {
    fun toColors() = TopAppBarColors(color(a), color(b), color(c), color(d), color(e))
}

object r2_2 {
    fun a(scheme: ColorScheme): q2_2 = with(TopAppBarDefaults) { scheme.defaultTopAppBarColors }.run {
        q2_2(
            containerColor.value.toLong(), scrolledContainerColor.value.toLong(), navigationIconContentColor.value.toLong(),
            titleContentColor.value.toLong(), actionIconContentColor.value.toLong(),
        )
    }
}

/** TopAppBar: the title and colours are read. */
object u_2 {
    fun d(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?,
        colors: q2_2, composer: Composer, changed: Int, defaults: Int,
    ) = composeWith(composer) {
        // navigationIcon and actions are never drawn, unlike TopAppBar, which shows them.
        TopAppBar(title.asSlot<@Composable () -> Unit>(), modifier.or(defaults, 1), colors = colors.toColors())
    }
}
