/*
 * Shows an in-app campaign message as an AlertDialog, which is the activity's only content, and
 * finishes the activity when the dialog is dismissed. Callers build the launching Intent with
 * createIntent. onCreate reads the extras back, reports a shown event and wires the buttons.
 * Pressing the main button with a URL reports a click and opens the link in a Custom Tab when the
 * SDK config enables them and a provider exists; otherwise it uses any app handling ACTION_VIEW.
 */
package com.user.sdk.presentation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.elevien.R;
import com.user.sdk.UserCom;
import com.user.sdk.events.AnalyticsEvents;

import java.util.List;

public class InAppActivity extends FragmentActivity {
    private static final String TAG = "InAppActivity";
    private static final String ACTION_CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService";

    private static final String EXTRA_ID = "extraId";
    private static final String EXTRA_TITLE = "extraTitle";
    private static final String EXTRA_MESSAGE = "extraMessage";
    private static final String EXTRA_BTN_NAME = "extraBtnName";
    private static final String EXTRA_BTN_URL = "extraBtnUrl";

    public static Intent createIntent(final Context context, String campaignId, String title, String message, String btnName, String btnUrl) {
        Intent intent = new Intent(context, InAppActivity.class);
        intent.putExtra(EXTRA_ID, campaignId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_BTN_NAME, btnName);

        // Without a URL the extra is absent, so getExtraBtnUrl returns null and the dialog gets no
        // separate close button.
        if (btnUrl != null) {
            intent.putExtra(EXTRA_BTN_URL, btnUrl);
        }

        return intent;
    }

    private void openUrl(String url) {
        Uri uri = Uri.parse(url);

        UserCom.CustomTabsConfig customTabsConfig = UserCom.getInstance().getCustomTabsConfig();
        if (customTabsConfig.isOpenLinksInCustomTabs() && isCustomTabsAvailable()) {
            customTabsConfig.getCustomTabsBuilder().build().launchUrl(this, uri);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // If no app can handle the link, nothing opens and no error is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                this.startActivity(intent);
            }
        }
    }

    private String getExtraId() {
        return getIntent().getStringExtra(EXTRA_ID);
    }

    private String getExtraMessage() {
        return getIntent().getStringExtra(EXTRA_MESSAGE);
    }

    private String getExtraTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    private boolean isCustomTabsAvailable() {
        Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_SERVICE);

        // Flags 0 lists every installed service declaring the Custom Tabs action, and a single
        // match is enough.
        List<ResolveInfo> resolvedServices = getPackageManager().queryIntentServices(serviceIntent, 0);

        return resolvedServices != null && !resolvedServices.isEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent on every onCreate, so recreating the activity, for example after rotation, reports
        // the message as shown again.
        UserCom.getInstance().sendEvent(AnalyticsEvents.inAppMessageShown(getExtraId()));

        String action = getExtraBtnUrl();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.User_com_InApp_Dialog)
                .setTitle(getExtraTitle())
                .setMessage(getExtraMessage())
                .setPositiveButton(getExtraBtnName(), createButtonListener(action))
                .setOnDismissListener(this::closeOnDismiss);

        // With a URL the primary button opens it and a close button is added; without one the
        // primary button only dismisses the dialog.
        if (action != null) {
            builder.setNegativeButton(R.string.user_com_in_app_message_close_button, null);
        }

        builder.show();
    }

    /**
     * Any dismissal, whether by a button or by cancelling, ends the activity, since the dialog is
     * its only content.
     */
    private void closeOnDismiss(DialogInterface dialog) {
        this.finish();
    }

    private DialogInterface.OnClickListener createButtonListener(String url) {
        return (dialog, which) -> onButtonClicked(url, dialog, which);
    }

    private void onButtonClicked(String url, DialogInterface dialog, int which) {
        // No URL means no click event, yet the dialog still closes because AlertDialog buttons
        // dismiss it.
        if (url != null) {
            UserCom.getInstance().sendEvent(AnalyticsEvents.inAppMessageClicked(getExtraId()));
            openUrl(url);
        }
    }

    private String getExtraBtnUrl() {
        return getIntent().getStringExtra(EXTRA_BTN_URL);
    }

    private String getExtraBtnName() {
        return getIntent().getStringExtra(EXTRA_BTN_NAME);
    }
}
