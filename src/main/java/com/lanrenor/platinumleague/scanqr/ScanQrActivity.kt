/*
 * Hosts the scan-QR navigation graph and passes this activity's navigation arguments as the
 * graph's start arguments, so its fragments can read values such as the role. It also turns the
 * toolbar's Up button into back navigation.
 */
package com.lanrenor.platinumleague.scanqr

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.navArgs
import app.ui.findNavController
import app.ui.binding.ActivityScanQrBinding
import com.elevien.R

class ScanQrActivity : ScanQrActivityBase() {
    private val args by navArgs<ScanQrActivityArgs>()
    private lateinit var binding: ActivityScanQrBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanQrBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
        // This runs after setContentView because the nav host fragment exists only once the
        // inflated layout is attached.
        findNavController(R.id.navHostFragment)
            .setGraph(R.xml.scan_qr_graph, args.toBundle())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This id is the Up arrow that the hosted fragment shows on its toolbar.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
