package com.vellumtap.scanner

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import app.dao.DatabaseHolder
import app.dao.EntitlementStore
import app.dashboard.DashboardScreen
import app.dashboard.DashboardViewModel
import app.documents.DocumentRepository
import app.files.FileStore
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
        val entitlements = EntitlementStore(applicationContext)
        repository = DocumentRepository(
            DatabaseHolder(AppDatabase_Impl(applicationContext)),
            FileStore(applicationContext),
            PdfImageEncoder(),
            entitlements,
        )
        val dashboard = DashboardViewModel(repository)
        val redeem = RedeemViewModel(entitlements)
        val navController = NavController("dashboard")
        setContent {
            MaterialTheme {
                DashboardScreen(dashboard, redeem, navController)
            }
        }
    }
}
