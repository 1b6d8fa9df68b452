/*
 * Settings screen whose buttons open the language list, a feedback mail, a rating dialog, a share
 * chooser, the developer's store page and the privacy policy. The feedback, rate, share,
 * developer-page, privacy and submit handlers first set the static AppOpenManager.skipNextAd flag.
 * onCreate inflates the binding, prepares the native ad and then binds each button through
 * bindClickListeners. In the rating dialog, onRatingChanged stores the stars in a shared
 * one-element array and swaps a label, and onSubmitRating uses both to choose between the store
 * listing and a feedback mail.
 */
package com.example.trickbutton.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.example.trickbutton.googlead.AppOpenManager;

import unnamed.ActivitySettingBinding;
import unnamed.DeviceInfoHelper;
import unnamed.AdConfig;
import unnamed.BaseActivity;

public class SettingActivity extends BaseActivity {

    public ActivitySettingBinding binding;

    /* ------------------- Views Click Handlers ------------------- */

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openLanguages(View view) {
        Intent intent = new Intent(this, LanguagesListActivity.class);
        // LanguagesListActivity reads this extra into its fromSettings field.
        intent.putExtra("fromSetting", true);
        startActivity(intent);
    }

    /* ------------------------ FEEDBACK --------------------------- */

    private void sendFeedback(View view) {
        // The static flag is raised before startActivity, so it is already set when the mail app
        // comes to the front.
        AppOpenManager.skipNextAd = true;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.company_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback));
        startActivity(intent);
    }

    /* ------------------------ RATE APP --------------------------- */

    private void rateApp(View view) {
        AppOpenManager.skipNextAd = true;
        showRateDialog();
    }

    /* ------------------------ SHARE HELPERS ----------------------- */

    private void shareViaChooser(View view) {
        AppOpenManager.skipNextAd = true;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // The shared text is menu_share_link with the package name appended, the same text
        // shareLink builds inside the rating dialog.
        intent.putExtra(
                Intent.EXTRA_TEXT,
                getResources().getString(R.string.menu_share_link)
                        + "com.example.button.trick.bataotrick"
        );

        startActivity(
                Intent.createChooser(
                        intent,
                        getString(R.string.share_link_using)
                )
        );
    }

    /* ------------------------ DEVELOPER PAGE ---------------------- */

    private void openDeveloperPage(View view) {
        AppOpenManager.skipNextAd = true;

        // The market: scheme is tried first; if no app handles it, ActivityNotFoundException leads
        // to the Play Store web page for the same dev_name.
        try {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "market://search?q=pub:"
                                            + getString(R.string.dev_name)
                            )
                    )
            );
        } catch (ActivityNotFoundException anf) {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    "http://play.google.com/store/apps/developer?id="
                                            + getString(R.string.dev_name)
                            )
                    )
            );
        }
    }

    /* ------------------------ PRIVACY POLICY ---------------------- */

    private void openPrivacyPolicy(View view) {
        AppOpenManager.skipNextAd = true;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The address comes from the policy_url string resource, so changing it needs no code
        // change.
        intent.setData(Uri.parse(getResources().getString(R.string.policy_url)));
        startActivity(intent);
    }

    /* ----------------------------- Core UI Logic ---------------------------- */

    public void showRateDialog() {
        try {
            // Any exception while building the dialog is printed and ends the method before
            // dialog.show, so no dialog appears.
            Dialog dialog = new Dialog(this);
            // requestWindowFeature must come before setContentView, because Android refuses window
            // features once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_d);

            try {
                // getWindow can return null. The window is transparent, so only the layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // These ids are looked up in the rate_d layout set on the dialog, so the lookups must
            // follow setContentView.
            RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
            RelativeLayout okay = dialog.findViewById(R.id.okay);
            RelativeLayout share = dialog.findViewById(R.id.share);
            TextView okayDes = dialog.findViewById(R.id.okayText);
            TextView txtCancel = dialog.findViewById(R.id.cancel);
            LinearLayout cancel = dialog.findViewById(R.id.loutClose);

            // The loutClose container and the cancel text both just dismiss the dialog.
            cancel.setOnClickListener(v -> closeRateDialog(dialog, v));

            // A one-element array lets the lambdas change the rating, since captured locals must
            // be effectively final; 0 means no stars have been chosen yet.
            int[] rating = {0};
            ratingBar.setOnRatingBarChangeListener((changedBar, newRating, fromUser) -> onRatingChanged(rating, okayDes, changedBar, newRating, fromUser));

            okay.setOnClickListener(v -> onSubmitRating(rating, okayDes, dialog, v));

            share.setOnClickListener(v -> shareLink(v));

            txtCancel.setOnClickListener(v -> dismissRateDialog(dialog, v));

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onRatingChanged(int[] rating, TextView okayDes, RatingBar changedBar, float newRating, boolean fromUser) {
        // The cast truncates while the label test below uses the raw float, so 3.5 stars store 3
        // yet pick the now label.
        rating[0] = (int) newRating;
        // Ratings above 3 get the now label and 3 or below the feedback label; this label later
        // selects the submit branch.
        if (newRating > 3) {
            okayDes.setText(R.string.now);
        } else {
            okayDes.setText(R.string.feedback);
        }
    }

    public static void dismissRateDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onSubmitRating(int[] rating, TextView okayDes, Dialog dialog, View v) {
        // Raised first so it is set for either the store or the mail app launched below.
        AppOpenManager.skipNextAd = true;
        // Zero means no stars were chosen; a toast asks for 1 to 5 and the dialog stays open.
        if (rating[0] == 0) {
            Toast.makeText(this, "Please select star between 1 to 5", Toast.LENGTH_SHORT).show();
        } else if (okayDes.getText().toString().equals(getResources().getString(R.string.now))) {
            // The market: details link is tried first; without a handler, the menu_share_link web
            // address with the package name is opened instead.
            try {
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                        "market://details?id=com.example.button.trick.bataotrick"
                                )
                        )
                );
            } catch (ActivityNotFoundException anf) {
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                        getResources().getString(R.string.menu_share_link)
                                                + "com.example.button.trick.bataotrick"
                                )
                        )
                );
            }
            dialog.dismiss();
        } else {
            sendEmail();
            dialog.dismiss();
        }
    }

    /**
     * Tries the Gmail package first, and if that start throws, sends the same mail without a
     * package so any handler can take it. The body is three blank lines followed by the device
     * info.
     */
    private void sendEmail() {
        String appName = getResources().getString(R.string.app_name);
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/email");
            emailIntent.setPackage("com.google.android.gm");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.company_email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName + " Feedback");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + DeviceInfoHelper.getDeviceInfo(this));
            startActivity(emailIntent);

        } catch (Exception e) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.company_email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName + " Feedback");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + DeviceInfoHelper.getDeviceInfo(this));
            startActivity(emailIntent);
        }
    }

    /**
     * Shares the same link text as shareViaChooser, through a chooser with the share_link_using
     * title.
     */
    private void shareLink(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.menu_share_link) + "com.example.button.trick.bataotrick");
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_link_using)));
    }

    /**
     * Does the same as dismissRateDialog; the two are bound to different views of the dialog.
     */
    public static void closeRateDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The native ad is set up with the shared AdConfig loader, given the bordered background
        // and refreshed before the buttons are bound.
        binding.nativeAdView.setup(this, AdConfig.getInstance().getNativeAdLoader(), 3);
        binding.nativeAdView.setCustomBackground(ContextCompat.getDrawable(this, R.drawable.larg_border_ad), true);
        binding.nativeAdView.refreshAd();

        // Must follow inflation, since every listener is set on a view of binding.
        bindClickListeners();
    }

    /* ------------------------ CLICK LISTENERS --------------------- */

    public final void bindClickListeners() {

        binding.backButton.setOnClickListener(this::onBackClicked);

        binding.languageButton.setOnClickListener(this::openLanguages);

        binding.feedbackButton.setOnClickListener(this::sendFeedback);

        binding.rateButton.setOnClickListener(this::rateApp);

        binding.shareButton.setOnClickListener(this::shareViaChooser);

        binding.moreAppsButton.setOnClickListener(this::openDeveloperPage);

        binding.privacyButton.setOnClickListener(this::openPrivacyPolicy);

    }
}
