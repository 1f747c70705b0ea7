/*
 * Shows the about screen and routes taps on its rows and buttons to store pages, web pages,
 * feedback emails or a share sheet. onViewCreated fills the version text and registers the
 * fragment as click listener on every tappable view, so all taps arrive at onClick, which picks an
 * action by view ID. Store and web links go through openUrl, which starts an ACTION_VIEW intent
 * and shows a toast if no app handles it.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.utils.FragmentViewBindingDelegate;

import common.FragmentViewBindingKt;

import app.ui.binding.FragmentAboutBinding;

import app.core.EmailUtils;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class AboutFragment extends Fragment implements View.OnClickListener {

    /**
     * Property metadata passed to the binding delegate's getValue; index 0 describes the binding
     * property.
     */
    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(AboutFragment.class, "binding", "getBinding()Lcom/ralnezo/callblocker/databinding/FragmentAboutBinding;", 0)};
    public final FragmentViewBindingDelegate binding = FragmentViewBindingKt.viewBinding(this, AboutFragment$Binder.INSTANCE);

    public AboutFragment() {
        // Passing the layout ID to the Fragment constructor lets Fragment inflate it, so no
        // onCreateView override is needed.
        super(R.layout.fragment_about);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentAboutBinding binding = (FragmentAboutBinding) this.binding.getValue(this, bindingProperties[0]);
        // The version shown is the literal 1.4.0 formatted into the check_app_version string.
        binding.tvAppVersion.setText(getResources().getString(R.string.check_app_version, "1.4.0"));
        binding.rlRateUs.setOnClickListener(this);
        binding.rlReportIssue.setOnClickListener(this);
        binding.rlSuggestion.setOnClickListener(this);
        binding.rlCheckForUpdate.setOnClickListener(this);
        binding.rlContactUs.setOnClickListener(this);
        binding.rlMoreApps.setOnClickListener(this);
        binding.rlShareApp.setOnClickListener(this);
        binding.btnPrivacyPolicy.setOnClickListener(this);
        binding.btnTermsOfUse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch and ends at the early return.
        Integer id = v == null ? null : v.getId();
        String uri = null;
        // Rate and check-for-update both open this app's store listing through the market scheme
        // and the current package name.
        if ((id != null && id == R.id.rlRateUs) || (id != null && id == R.id.rlCheckForUpdate)) {
            uri = "market://details?id=" + requireContext().getPackageName();
        } else if (id != null && id == R.id.rlReportIssue) {
            EmailUtils.sendFeedbackEmail(requireContext(), "Issue - Call Blocker", true);
            return;
        } else if (id != null && id == R.id.rlSuggestion) {
            EmailUtils.sendFeedbackEmail(requireContext(), "Suggestion - Call Blocker", false);
            return;
        } else if (id != null && id == R.id.rlContactUs) {
            EmailUtils.sendFeedbackEmail(requireContext(), "Contact Us - Call Blocker", false);
            return;
        } else if (id != null && id == R.id.rlMoreApps) {
            uri = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
        } else if (id != null && id == R.id.rlShareApp) {
            String packageName;
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            Context context = getContext();
            String shareText = "https://play.google.com/store/apps/details?id=" + ((context == null || (packageName = context.getPackageName()) == null) ? uri : packageName);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            try {
                // The chooser is titled with the app name; if no target can start, the catch shows
                // a toast instead.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(requireContext(), "No application found to open this action.", Toast.LENGTH_LONG).show();
            }
            return;
        } else if (id != null && id == R.id.btnPrivacyPolicy) {
            uri = "https://appmaker.example/privacy_policy.html";
        } else if (id == null || id != R.id.btnTermsOfUse) {
            return;
        } else {
            uri = "https://appmaker.example/terms_of_use.html";
        }
        openUrl(uri);
    }

    public final void openUrl(String uri) {
        // The system picks a handler by the URI's scheme, for example a store app for market links
        // or a browser for https; if none exists startActivity throws and the catch shows a toast.
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(uri));
        try {
            startActivity(webIntent);
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(requireContext(), "No application found to open this action.", Toast.LENGTH_LONG).show();
        }
    }
}
