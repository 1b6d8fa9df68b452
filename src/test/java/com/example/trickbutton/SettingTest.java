/*
 * Robolectric tests of the settings screen: the intent each button starts, the rating dialog's
 * branches and the fallbacks used when no activity can handle the first intent. leaveThrough
 * checks that leaving the app through a button sets AppOpenManager.skipNextAd, so the return from
 * the other app shows no app-open ad. rateWith opens the rating dialog and sets its stars; canOpen
 * registers a handler for an intent so that it resolves.
 */
package com.example.trickbutton;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dhruvdapp.button.trick.bataotrick.R;
import com.example.trickbutton.activity.LanguagesListActivity;
import com.example.trickbutton.activity.SettingActivity;
import com.example.trickbutton.googlead.AppOpenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static final String APP_ID = "com.example.button.trick.bataotrick";
    private SettingActivity screen;

    @Before
    public void open() {
        ((TrickButtonApp) RuntimeEnvironment.getApplication()).initAds();
        // Ads are initialised first, as the screen shows a native ad view.
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Clicks view and returns the activity it starts, checking that it set skipNextAd first. */
    private Intent leaveThrough(View view) {
        // Cleared first, so the assertion shows that this click set it.
        AppOpenManager.skipNextAd = false;
        view.performClick();
        assertTrue(AppOpenManager.skipNextAd);
        return shadowOf(screen).getNextStartedActivity();
    }

    private Dialog rateWith(float stars) {
        screen.binding.rateButton.performClick();
        // The rate button's dialog is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        return dialog;
    }

    private static void canOpen(Intent intent) {
        // Any package and activity name will do; the package manager then reports the intent as
        // resolvable.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "some.app";
        info.activityInfo.name = "some.app.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(intent, info);
    }

    @Test
    public void eachActionStartsItsIntent() {
        // Opening languages from settings sets fromSetting true and isn't checked for skipNextAd,
        // since the user stays in the app.
        screen.binding.languageButton.performClick();
        Intent language = shadowOf(screen).getNextStartedActivity();
        assertEquals(LanguagesListActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("fromSetting", false));

        Intent feedback = leaveThrough(screen.binding.feedbackButton);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        // The feedback mail goes to R.string.company_email, with R.string.feedback as subject.
        assertArrayEquals(new String[]{screen.getString(R.string.company_email)},
                feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(screen.getString(R.string.feedback),
                feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent share = leaveThrough(screen.binding.shareButton);
        // Share is wrapped in a chooser; its text is R.string.menu_share_link followed by APP_ID.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(screen.getString(R.string.menu_share_link) + APP_ID,
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                        .getStringExtra(Intent.EXTRA_TEXT));

        // More apps asks the store app for a search by R.string.dev_name.
        assertEquals("market://search?q=pub:" + screen.getString(R.string.dev_name),
                leaveThrough(screen.binding.moreAppsButton).getDataString());
        assertEquals(screen.getString(R.string.policy_url),
                leaveThrough(screen.binding.privacyButton).getDataString());

        screen.binding.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void okWithNoStarAsksForOneAndKeepsTheDialog() {
        // Zero stars gets a toast, keeps the dialog open and starts nothing.
        Dialog dialog = rateWith(0);

        dialog.findViewById(R.id.okay).performClick();

        assertEquals("Please select star between 1 to 5", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void moreThanThreeStarsOpenTheStorePage() {
        // At 4 stars the okay button's label switches to R.string.now.
        Dialog dialog = rateWith(4);
        assertEquals(screen.getString(R.string.now),
                ((TextView) dialog.findViewById(R.id.okayText)).getText().toString());

        Intent store = leaveThrough(dialog.findViewById(R.id.okay));

        // Above three stars, okay opens the store page for APP_ID and closes the dialog.
        assertEquals("market://details?id=" + APP_ID, store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void threeStarsOrFewerSendTheFeedbackMailThroughGmail() {
        // At 3 stars okay reads R.string.feedback, and the mail it sends is addressed to one fixed
        // mail app package and carries the device info text.
        Dialog dialog = rateWith(3);
        assertEquals(screen.getString(R.string.feedback),
                ((TextView) dialog.findViewById(R.id.okayText)).getText().toString());

        Intent mail = leaveThrough(dialog.findViewById(R.id.okay));

        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals(screen.getString(R.string.app_name) + " Feedback",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Model: "));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutStoreOrGmailTheWebAndAnyMailAppTakeOver() {
        // checkActivities makes startActivity throw when no activity resolves the intent, so only
        // the intents registered through canOpen succeed and each fallback is taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String developerPage = "http://play.google.com/store/apps/developer?id="
                + screen.getString(R.string.dev_name);
        String webLink = screen.getString(R.string.menu_share_link) + APP_ID;
        // The store's market links stay unregistered, so the developer web page and the web link
        // must be used instead.
        canOpen(new Intent(Intent.ACTION_VIEW, Uri.parse(developerPage)));
        canOpen(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
        canOpen(new Intent(Intent.ACTION_SEND).setType("text/email"));

        assertEquals(developerPage, leaveThrough(screen.binding.moreAppsButton).getDataString());
        assertEquals(webLink, leaveThrough(rateWith(5).findViewById(R.id.okay)).getDataString());
        Intent mail = leaveThrough(rateWith(2).findViewById(R.id.okay));
        // With no package set, any mail app can take the fallback mail.
        assertNull(mail.getPackage());
        assertEquals(Intent.ACTION_SEND, mail.getAction());
    }

    @Test
    public void dialogSharesAndCloses() {
        Dialog dialog = rateWith(0);
        // Sharing from the dialog starts a chooser; cancel and loutClose each close the dialog.
        dialog.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        Dialog again = rateWith(0);
        again.findViewById(R.id.loutClose).performClick();
        assertFalse(again.isShowing());
    }
}
