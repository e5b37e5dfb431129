/*
 * Builds dashboard content by driving the Compose Composer directly, one branch per kind, emitting
 * layout nodes and calling composables with explicit changed masks. The four constructor slots
 * mean different things in each branch. The row reads a SavedDocument, two click callbacks and a
 * details String. The unlock sheet reads an unlock view model, a Context, and states for the code
 * and the error. The preview reads a file list, a state holding the loaded document, a PagerState
 * and a Boolean state. The file-level suppressions and opt-ins let it reach internal Compose APIs
 * such as Updater and materialize, and every branch returns Unit.
 */
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dashboard

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.InternalComposeApi

import androidx.compose.material3.LocalColorScheme
import L.p2
import L.r1
import androidx.compose.material3.LocalTypography
import L.y1_2
import L.z0_2
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.model.SavedDocument
import app.ocr.ui.PageImagePager
import app.redeem.RedeemButtonContent
import app.redeem.RedeemViewModel as UnlockViewModel
import app.ui.DocumentThumbnail
import java.io.File
import w.Q_2
import y.A_2

/*
 * Content lambdas of the dashboard, selected by [kind]: the row inside a
 * document card, the unlock sheet, and the page preview.
 */
class DashboardLambda(
    private val payload: Any?,
    private val firstAction: Any?,
    private val secondAction: Any?,
    private val title: Any?,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * p3 carries the changed bitmask as a Number and composerParam the Composer; only the preview
     * branch reads p1, as the PaddingValues insets.
     */
    override fun invoke(p1: Any?, composerParam: Any?, p3: Any?): Any? {
        val emptyModifier = Modifier
        when (kind) {
            DOCUMENT_ROW -> {
                val composer = composerParam as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when bit 0x01 is clear, bit 0x10 is set and the composer allows
                // skipping: changed = 16 gives 16 and 0x11 = 16 and may skip, while changed = 17
                // gives 17 and recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One value serves as the 12 dp padding around the row and as the 12 dp width
                    // passed after the thumbnail.
                    val spacing = 12f
                    val rowModifier = emptyModifier.padding(spacing.dp)
                    val rowPolicy = Q_2.a(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    // The measure policy, key hash, locals and materialized modifier are all
                    // collected before the node is opened, then written into it by the Updater
                    // calls below.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    // materialize expands any composed elements of the modifier using this
                    // composer before the result is stored on the node.
                    val rowMaterialized = composer.materialize(rowModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Each layout node follows the same order: open the node, create it on first
                    // composition or reuse it otherwise, then apply measure policy, locals, key
                    // hash and modifier; the matching composer.endNode() closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set writes the value only when inserting or when it differs from the
                    // one remembered for this node, so unchanged policies and locals are not
                    // reapplied.
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered in a slot and applied only when inserting or when
                    // it changed; rememberedValue consumes a slot, so this check must run at the
                    // same point on every pass or later slots would shift.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)

                    // Cropped thumbnail, then title and details, then the two action buttons.
                    val document = payload as SavedDocument
                    // The cover file and title go to DocumentThumbnail at 72 dp, clipped to 10 dp
                    // rounded corners with Crop scaling, so the image fills the square and any
                    // excess is cut off.
                    val coverFile: File = document.coverFile
                    val crop = ContentScale.Crop
                    val thumbnailModifier = emptyModifier.size(72.dp).clip(RoundedCornerShape(10.dp))
                    DocumentThumbnail(coverFile, document.title, thumbnailModifier, crop, composer, 1572864)
                    w.e_2.a(composer, Modifier.width(spacing.dp))

                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // In the row, weight 1 with fill set gives the text column the width the other
                    // children leave, rather than sizing it to its text.
                    val weightModifier = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = w.t_2.a(Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(weightModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val typography = LocalTypography
                    val titleStyle = composer.consume(typography).titleMedium
                    p2.b(document.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle,
                        composer, 0, 3120, 55294)
                    w.e_2.a(composer, emptyModifier.height(4.dp))
                    val pageCount = document.pageCount
                    // A pageCount of 1 gives "1 page"; 0 or 3 give "0 pages" or "3 pages".
                    val pageLabel = if (pageCount == 1) "page" else "pages"
                    // The title argument is cast to String here and joined to the count by a
                    // middle dot with two spaces on each side, e.g. "Receipts" with 3 pages gives
                    // "Receipts  ·  3 pages".
                    val details = "${title as String}  \u00b7  $pageCount $pageLabel"
                    val detailsStyle = composer.consume(typography).bodyMedium
                    p2.b(details, null, composer.consume(LocalColorScheme).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, detailsStyle, composer, 0, 0, 65530)
                    // Closes the text column; the second composer.endNode() below closes the row.
                    composer.endNode()

                    // firstAction and secondAction are cast to click callbacks and passed with the
                    // SHARE_ITEM and DELETE_ITEM slots; they come after the text column inside the
                    // row, so they sit to its right.
                    z0_2.f(firstAction as () -> Unit, null, false, null, null, ScanScreenSlots.SHARE_ITEM,
                        composer, 196608, 30)
                    z0_2.f(secondAction as () -> Unit, null, false, null, null, ScanScreenSlots.DELETE_ITEM,
                        composer, 196608, 30)
                    composer.endNode()
                }
                return Unit
            }
            UNLOCK_SHEET -> {
                val composer = composerParam as Composer
                val changed = (p3 as Number).toInt()
                // Same skip test as the document row: only masks with 0x10 set and 0x01 clear may
                // skip.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // fillWidth is reused as the modifier of both buttons and the code field so
                    // they span the sheet's width; the sheet itself adds 24 dp side padding and 32
                    // dp bottom padding.
                    val fillWidth = Modifier.fillMaxWidth()
                    val sheetModifier = fillWidth.padding(horizontal = 24.dp).padding(bottom = 32.dp)
                    val columnPolicy = w.t_2.a(Alignment.CenterHorizontally, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(sheetModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val typography = LocalTypography
                    p2.b("Unlock VellumTap Pro", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer.consume(typography).headlineSmall, composer, 6, 0, 65534)
                    val smallGap = 8f
                    w.e_2.a(composer, emptyModifier.height(smallGap.dp))
                    val bodyStyle = composer.consume(typography).bodyMedium
                    val colors = LocalColorScheme
                    p2.b("Three documents are free. Pro is \$20 NZD once \u2014 unlimited scans, on-device OCR, and a clean PDF. Pay on the web, then paste your code.",
                        null, composer.consume(colors).s, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false,
                        0, 0, null, bodyStyle, composer, 6, 0, 65018)
                    w.e_2.a(composer, emptyModifier.height(20.dp))

                    // Each remembered lambda sits in its own replace group, so the slots it reads
                    // and writes keep a fixed position within that group across recompositions.
                    composer.startReplaceGroup(-1055549291)
                    val unlockViewModel = payload as UnlockViewModel
                    val context = firstAction as Context
                    // Using or rather than || makes both changedInstance calls run every time;
                    // each consumes a slot, so short-circuiting would shift the slots on later
                    // passes.
                    val checkoutKeysChanged = composer.changedInstance(unlockViewModel) or composer.changedInstance(context)
                    var checkoutAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    // A new checkout lambda is built only when the view model or context instance
                    // changed, or when the slot is still Composer.Empty on first composition;
                    // otherwise the stored instance is reused, so the button receives the same
                    // lambda.
                    if (checkoutKeysChanged || checkoutAction === empty) {
                        checkoutAction = { unlockViewModel.openCheckout(context) }
                        composer.updateRememberedValue(checkoutAction)
                    }
                    val openCheckout = checkoutAction as () -> Unit
                    composer.endReplaceGroup()
                    z0_2.b(openCheckout, fillWidth, false, null, null, null, null, null, null,
                        RedeemButtonContent.BuyNowButton, composer, 805306416, 508)
                    w.e_2.a(composer, emptyModifier.height(16.dp))

                    // The code field reads the current text from codeState on each composition;
                    // the cast to String requires that state to hold a non-null String.
                    val codeState = secondAction as MutableState<Any?>
                    val code = codeState.value as String
                    composer.startReplaceGroup(-1055539762)
                    val codeKeyChanged = composer.changedInstance(unlockViewModel)
                    var codeChange = composer.rememberedValue()
                    if (codeKeyChanged || codeChange === empty) {
                        // Every edit writes the new text into codeState and calls clearError on
                        // the view model.
                        codeChange = { newCode: String ->
                            codeState.value = newCode
                            unlockViewModel.clearError()
                        }
                        composer.updateRememberedValue(codeChange)
                    }
                    val onCodeChange = codeChange as (String) -> Unit
                    composer.endReplaceGroup()
                    r1.a(code, onCodeChange, fillWidth, false, false, null, RedeemButtonContent.CodeFieldLabel,
                        RedeemButtonContent.CodeFieldHint, null, null, null, null, null, false, null, null, null, true, 0,
                        0, null, null, null, composer, 14156160, 12582912, 0, 8257336)
                    val mediumGap = 10f
                    w.e_2.a(composer, emptyModifier.height(mediumGap.dp))

                    composer.startReplaceGroup(-1055527050)
                    val redeemKeyChanged = composer.changedInstance(unlockViewModel)
                    var redeemAction = composer.rememberedValue()
                    // Keyed only on the view model: the lambda reads codeState.value when clicked
                    // instead of capturing code, so the remembered instance still redeems the
                    // latest text after edits.
                    if (redeemKeyChanged || redeemAction === empty) {
                        redeemAction = { unlockViewModel.redeem(codeState.value as String) }
                        composer.updateRememberedValue(redeemAction)
                    }
                    val redeem = redeemAction as () -> Unit
                    composer.endReplaceGroup()
                    z0_2.b(redeem, fillWidth, false, null, null, null, null, null, null,
                        RedeemButtonContent.RedeemButton, composer, 805306416, 508)

                    // The error block has its own replace group so its presence or absence does
                    // not misalign the slots of the footer composed after it.
                    composer.startReplaceGroup(-1055521401)
                    val errorState = title as MutableState<Any?>
                    val error = errorState.value as String?
                    if (!error.isNullOrBlank()) {
                        w.e_2.a(composer, emptyModifier.height(smallGap.dp))
                        val shownError = (errorState.value as String?) ?: ""
                        val errorColor = composer.consume(colors).w
                        val errorStyle = composer.consume(typography).bodyMedium
                        p2.b(shownError, null, errorColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0,
                            0, null, errorStyle, composer, 0, 0, 65018)
                    }
                    composer.endReplaceGroup()
                    w.e_2.a(composer, emptyModifier.height(mediumGap.dp))
                    val footerStyle = composer.consume(typography).bodyMedium
                    p2.b("Documents never leave this phone. Stripe is only used to buy the unlock.", null,
                        composer.consume(colors).s, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                        null, footerStyle, composer, 6, 0, 65018)
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                // Here p1 is the PaddingValues applied as padding to the preview box.
                val insets = p1 as PaddingValues
                val composer = composerParam as Composer
                val changed = (p3 as Number).toInt()
                // When the insets bits (mask 6) are unset, the composer compares the insets
                // itself: 4 marks them changed, 2 unchanged. E.g. changed = 16 with equal insets
                // gives 18, and 18 and 0x13 = 18, so it may skip; with new insets it gives 20, and
                // 20 and 0x13 = 16, so it recomposes.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(insets)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize = Modifier.fillMaxSize()
                    val boxModifier = fillSize.padding(insets)
                    // TopStart alignment without propagating min constraints; the children that
                    // need centering are aligned individually with align(center) below.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    val boxScope = BoxScopeInstance
                    // firstAction is a state holding a SavedDocument or null; null, an empty file
                    // list and a non-empty list each open a distinct replace group, so switching
                    // between them never reuses another branch's slots.
                    val loadedPage = (firstAction as MutableState<Any?>).value as SavedDocument?
                    val center = Alignment.Center
                    if (loadedPage == null) {
                        composer.startReplaceGroup(-1402295564)
                        y1_2.a(with(boxScope) { emptyModifier.align(center) }, 0L, 0.0f, 0L, 0, composer, 0, 30)
                        composer.endReplaceGroup()
                    } else {
                        // payload is read as the page file list only once a document is present;
                        // an empty list shows a text message instead of the pager.
                        val documentFiles = payload as List<*>
                        if (documentFiles.isEmpty()) {
                            composer.startReplaceGroup(-1402165240)
                            p2.b("This document has no preview pages.", with(boxScope) { emptyModifier.align(center) }, 0L, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1401954471)
                            val columnPolicy = w.t_2.a(Alignment.Start, composer, 0)
                            val columnKeyHash = composer.compoundKeyHash
                            val columnLocals = composer.currentCompositionLocalMap
                            val columnMaterialized = composer.materialize(fillSize)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                                composer.updateRememberedValue(columnKeyHash)
                                composer.apply(columnKeyHash, setKeyHash)
                            }
                            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                            if (!(1.0f > 0.0)) {
                                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                            }
                            // Weight 1 in this column lets the modifier passed to A_2.a fill the
                            // height left after the page label composed below it.
                            val weightModifier = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                            val pageContent = W.f_2.b(1227073123, PageImagePager(documentFiles as List<File>).content, composer)
                            // The same PagerState goes to A_2.a and to the label, so the label
                            // reflects the pager's current index.
                            val pagerState = secondAction as PagerState
                            A_2.a(0.0f, 0, 0, 3072, composer, null, pageContent, null, weightModifier, null, null, null,
                                null, pagerState, null, false, false)
                            // currentPage is zero-based, hence the + 1: index 0 with 3 files reads
                            // "Page 1 of 3".
                            val pageLabel = "Page ${pagerState.currentPage + 1} of ${documentFiles.size}"
                            // HorizontalAlignElement centers the label horizontally within the
                            // column, with 8 dp of padding below it.
                            val labelModifier = HorizontalAlignElement(Alignment.CenterHorizontally).padding(bottom = 8.dp)
                            val labelStyle = composer.consume(LocalTypography).bodyMedium
                            p2.b(pageLabel, labelModifier, composer.consume(LocalColorScheme).s, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528)
                            // Closes the column node before its replace group ends, matching the
                            // order in which they were opened.
                            composer.endNode()
                            composer.endReplaceGroup()
                        }
                    }
                    composer.startReplaceGroup(-1292116002)
                    // Here title is a Boolean state; when it is true, y1_2.a is called again,
                    // centered, after the preview content, so the box places it over whichever
                    // branch above was composed.
                    if ((title as MutableState<Any?>).value as Boolean) {
                        y1_2.a(with(boxScope) { emptyModifier.align(center) }, 0L, 0.0f, 0L, 0, composer, 0, 30)
                    }
                    composer.endReplaceGroup()
                    // Closes the box node opened at the start of this branch.
                    composer.endNode()
                }
                return Unit
            }
        }
    }
}

/**
 * DOCUMENT_ROW and UNLOCK_SHEET select the first two branches; any other kind value falls through
 * to the preview branch.
 */
private const val DOCUMENT_ROW = 0
private const val UNLOCK_SHEET = 1
