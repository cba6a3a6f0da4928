/*
 * Shows how to connect on the web. The toolbar title and heading text depend on the role, and the
 * description highlights a link that comes from the shared view model's auth state. The binding
 * exists only from onCreateView to onDestroyView. onViewCreated sets up the views first and then
 * starts observing auth state. If the auth result is an error, the link falls back to a string
 * resource and a short toast is shown.
 */
package com.lanrenor.platinumleague.scanqr

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.hilt.scanqr.HiltConnectToWebFragment
import app.ui.CustomTypefaceSpan
import app.ui.SpanHighlighter
import app.ui.binding.ConnectToWebBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.model.enums.Role
import com.lanrenor.utils.tintDrawable
import com.elevien.R
import com.user.sdk.events.ScreenName
import result.handleResult

/**
 * Fragment for displaying connection instructions when logging to the web.
 */
@ScreenName(name = "Connect To Web")
class ConnectToWebFragment : HiltConnectToWebFragment() {
    override fun getScreenName() = "Connect To Web"

    /**
     * activityViewModels scopes the view model to the host activity, so this fragment and the
     * other fragments in that activity share the same auth state.
     */
    private val viewModel: ScanQrCodeViewModel by activityViewModels()
    private var _binding: ConnectToWebBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * The fragment reads its arguments with the activity's args class because the activity passes
     * its own bundle as the graph's start arguments. If the arguments or the role are missing,
     * first access throws, which happens in setupNavigation.
     */
    private val role: Role by lazy { arguments?.let { ScanQrActivityArgs.fromBundle(it) }?.role!! }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ConnectToWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment itself may stay alive on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bind()
    }

    private fun bind() {
        // Observing with viewLifecycleOwner stops delivery at onDestroyView, so showLink never
        // runs after the binding has been cleared.
        viewModel.getAuthState().observe(viewLifecycleOwner) {
            // A null value posted to the auth state throws here.
            it!!.handleResult(
                this,
                onSuccess = { showLink(it) },
                onError = {
                    showLink(getString(R.string.connect_link))
                    Toast.makeText(context, "Failed to fetch the url", Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    private fun setupViews() {
        setupNavigation()
        binding.connectComputerButton.setOnClickListener {
            findNavController().navigate(ScanQrFragmentDirections.actionOpenScanQrCodeFragment())
        }
        // The when is exhaustive over Role, so each new Role value needs a branch here and another
        // in setupNavigation.
        binding.connectToWebTitle.text = when (role) {
            Role.Supervisor -> getString(R.string.supervising_on_web_description)
            Role.Judge -> getString(R.string.judging_exercises_is_available_only_on_laptop_or_computer)
            Role.Other -> getString(R.string.login_to_web)
        }
    }

    private fun setupNavigation() {
        val appBarConfiguration = AppBarConfiguration(findNavController().graph)
        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)
        binding.toolbar.title = when (role) {
            Role.Supervisor -> getString(R.string.supervise_on_web)
            Role.Judge -> getString(R.string.judge_on_web)
            Role.Other -> getString(R.string.login_to_web)
        }
        // The toolbar becomes the support action bar only under ScanQrActivity, whose
        // onOptionsItemSelected handles the Up arrow enabled here. The cast throws if
        // ScanQrActivity is not a BaseActivity.
        if (requireActivity() is ScanQrActivity) {
            val activity = requireActivity() as BaseActivity
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.navigationIcon?.tintDrawable(R.color.primaryColor, activity)
        }
    }

    /**
     * Formats the link into the sentence, then colours and bolds each place where the link text
     * occurs within it.
     */
    private fun showLink(link: String) {
        val text = getString(R.string.visit_s_link_on_computer_to_connect, link)
        binding.connectToWebDescription.text = SpanHighlighter.highlightMatches(
            text,
            link,
            ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.primaryColor)),
            CustomTypefaceSpan(
                Typeface.create(ResourcesCompat.getFont(this.requireContext(), R.font.inter_bold), Typeface.NORMAL)
            )
        )
    }
}
