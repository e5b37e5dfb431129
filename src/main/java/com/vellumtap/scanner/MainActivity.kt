package com.vellumtap.scanner

import android.os.Bundle
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import app.dao.DatabaseHolder
import app.dao.EntitlementStore
import app.dashboard.DashboardScreen
import app.dashboard.DashboardViewModel
import app.documents.DocumentRepository
import app.files.FileStore
import app.ocr.OcrEngine
import app.ocr.ui.OcrViewModel
import app.ocr.ui.ViewerScreen
import app.pdf.PdfImageEncoder
import app.redeem.RedeemViewModel
import com.vellumtap.scanner.data.local.AppDatabase_Impl
import navigation.NavController

/**
 * The app's start: the database, repository and entitlement store, and the screens by route.
 */
class MainActivity : ComponentActivity() {
    lateinit var repository: DocumentRepository
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One store, shared by the repository and the redeem view model.
        val entitlements = EntitlementStore(applicationContext)
        repository = DocumentRepository(
            DatabaseHolder(AppDatabase_Impl(applicationContext)),
            FileStore(applicationContext),
            PdfImageEncoder(),
            entitlements,
        )
        // Made in onCreate, so these live as long as this activity instance, not across its
        // recreation.
        val dashboard = DashboardViewModel(repository)
        val redeem = RedeemViewModel(entitlements)
        val ocrEngine = OcrEngine()
        // Every route not starting with viewer/ shows the dashboard.
        val navController = NavController("dashboard")
        setContent {
            MaterialTheme {
                val route = navController.currentRoute
                if (route.startsWith("viewer/")) {
                    // The viewer's view model lives as long as its route is shown.
                    val viewModels = remember(route) { ViewModelStore() }
                    // Clearing on leave drops the viewer's view model; keyed on the route, another
                    // document gets a fresh store and model.
                    DisposableEffect(viewModels) { onDispose { viewModels.clear() } }
                    val viewer = remember(route) {
                        // The document id is the route after the prefix, e.g. viewer/abc gives
                        // abc.
                        val handle = SavedStateHandle(mapOf("documentId" to route.removePrefix("viewer/")))
                        OcrViewModel(handle, repository, ocrEngine).also { viewModels.put(route, it) }
                    }
                    ViewerScreen(
                        viewer,
                        repository.documentCount,
                        onBack = { navController.popBackStack() },
                        onUnlock = { navController.popBackStack(); dashboard.showPaywall.value = true },
                    )
                } else {
                    DashboardScreen(dashboard, redeem, navController)
                }
            }
        }
    }
}
