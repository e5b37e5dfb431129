package app.dashboard

import androidx.activity.result.ActivityResult
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.redeem.RedeemViewModel
import app.ui.asState
import imagestate.ActionCallback
import navigation.NavController

/**
 * The dashboard: the top bar, the plan and the document list (or the empty state), the scan
 * button, the paywall sheet, and the snackbar for the save flow's messages.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(viewModel: DashboardViewModel, redeemViewModel: RedeemViewModel, navController: NavController) {
    val context = LocalContext.current
    // Starts from the view model's current state, so the first frame already has data.
    val uiState = viewModel.uiState.asState(viewModel.uiState.value)
    val showPaywall by viewModel.showPaywall.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    // Re-runs when the message changes. A null message returns at once.
    LaunchedEffect((uiState.value as DashboardUiState).message) { MessageSnackbar(snackbar, viewModel, uiState).show() }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
        ActionCallback(2, viewModel).invoke(result)
    }
    // Kept per view model, so the same callback is reused across recompositions.
    val openPaywall = remember(viewModel) { { viewModel.showPaywall.value = true } }
    // Casts the context to Activity, so this screen must be hosted in an Activity.
    val scan = remember(viewModel, launcher) { ScanLauncher(uiState, openPaywall, context as Activity, launcher, viewModel) }
    // Rebuilt only when the view model or nav controller changes.
    val body = remember(viewModel, navController) {
        DashboardSlot(uiState, openPaywall, ActionCallback(4, navController), context, viewModel)
    }

    Scaffold(
        topBar = { ScanScreenSlots.TOP_BAR.invoke(currentComposer, 0) },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { ScanScreenSlots.SCAN_BUTTON_LABEL.invoke(currentComposer, 0) },
                icon = { ScanScreenSlots.ADD_ICON.invoke(currentComposer, 0) },
                onClick = { scan() },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding -> body.invoke(padding, currentComposer, 0) }

    // Leaving this branch drops the sheet's remembered state.
    if (showPaywall) {
        // Forgotten when the sheet closes, so the code field starts empty each time it opens.
        val code = remember { mutableStateOf<Any?>("") }
        val error = redeemViewModel.unlockMessage.asState(null)
        // Rebuilt only when redeemViewModel changes.
        val sheet = remember(redeemViewModel) { DashboardLambda(redeemViewModel, context, code, error, 1) }
        ModalBottomSheet(
            onDismissRequest = { viewModel.showPaywall.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) { sheet.invoke(this, currentComposer, 0) }
    }
}
