/*
 * Robolectric tests of the main screen against the local feed server that FeedTestHelper fills
 * with 30 images, post30 the newest. Each test stores the welcomed flag, starts MainActivity,
 * drives it through button clicks, menu items and drawer items, and waits for the grid before
 * checking labels, button and watermark visibility, dialogs, started intents and log output. Some
 * tests delete served images or point the feed property at a non-JSON resource to force cached
 * pages, shorter pages or failures.
 */
package com.jalbeto.android.slmemes;

import static com.jalbeto.android.slmemes.FeedTestHelper.getGridLabels;
import static com.jalbeto.android.slmemes.FeedTestHelper.isImageLoaded;
import static com.jalbeto.android.slmemes.FeedTestHelper.startMainActivity;
import static com.jalbeto.android.slmemes.FeedTestHelper.waitFor;
import static com.jalbeto.android.slmemes.FeedTestHelper.waitForGrid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.jalbeto.android.slmemes.dataOperations.isolatedStorage.AppDataOperations;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * As a JUnit rule it gives each test a fresh copy of the images and its own server, so one
     * test's deletions never reach another.
     */
    @Rule
    public FeedTestHelper feed = new FeedTestHelper();

    @Before
    public void setUp() throws Exception {
        // Runs before each test and before any activity is built, so the flag is already stored
        // when MainActivity starts.
        new AppDataOperations(RuntimeEnvironment.getApplication()).setIsWelcomed(true);
    }

    private static void click(MainActivity mainActivity, int viewId) throws Exception {
        // performClick runs the listener at once; waitForGrid then idles the main looper until the
        // load ends, so the next assertion sees the new page.
        mainActivity.findViewById(viewId).performClick();
        waitForGrid(mainActivity);
    }

    private static int visibility(MainActivity mainActivity, int viewId) {
        return mainActivity.findViewById(viewId).getVisibility();
    }

    private static int watermarkResourceId(MainActivity mainActivity) {
        // getCreatedFromResId returns the resource the drawable was made from, so it can be
        // compared with a drawable constant.
        return shadowOf(((ImageView) mainActivity.findViewById(R.id.watermarkImageView)).getDrawable()).getCreatedFromResId();
    }

    private static String dialogMessage(Dialog dialog) {
        // android.R.id.message is the message view inside an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheFirstPageAsANumberedGrid() throws Exception {
        MainActivity mainActivity = startMainActivity();

        // The first page holds 25 of the 30 posts, labelled from #1 for the newest down to #25.
        assertEquals(25, getGridLabels(mainActivity).size());
        assertEquals("#1", getGridLabels(mainActivity).get(0));
        assertEquals("#25", getGridLabels(mainActivity).get(24));
        assertEquals(View.INVISIBLE, visibility(mainActivity, R.id.watermarkImageView));
        // The newest page has no newer page, so Next is hidden while Previous shows.
        assertEquals(View.INVISIBLE, visibility(mainActivity, R.id.postNavigationNextImageButton));
        assertEquals(View.VISIBLE, visibility(mainActivity, R.id.postNavigationPreviousImageButton));
        GridView postGridView = mainActivity.findViewById(R.id.postGridView);
        // Grid children exist only after layout, so the wait checks for a child and for a
        // downloaded thumbnail rather than a resource placeholder.
        waitFor(() -> postGridView.getChildCount() > 0 && isImageLoaded(postGridView.getChildAt(0).findViewById(R.id.thumbnailImageView)));
    }

    @Test
    public void arrowsPageThroughTheFeedFromTheCacheAndStopAtItsEnd() throws Exception {
        MainActivity mainActivity = startMainActivity();

        click(mainActivity, R.id.postNavigationPreviousImageButton);
        // The second page holds the other five posts, and the numbering carries on from the first
        // page.
        assertEquals("[#26, #27, #28, #29, #30]", getGridLabels(mainActivity).toString());
        assertEquals(View.VISIBLE, visibility(mainActivity, R.id.postNavigationNextImageButton));

        click(mainActivity, R.id.postNavigationNextImageButton);
        // Next returns to the first page and hides itself again.
        assertEquals("#1", getGridLabels(mainActivity).get(0));
        assertEquals(View.INVISIBLE, visibility(mainActivity, R.id.postNavigationNextImageButton));

        // With the feed emptied, the older page can only come back from the cache.
        click(mainActivity, R.id.postNavigationPreviousImageButton);
        for (File image : feed.getImagesFolder().listFiles()) {
            image.delete();
        }
        // From the last page, Previous asks the emptied server for an older page; the grid keeps
        // the five posts, and Previous hides because nothing older exists.
        click(mainActivity, R.id.postNavigationPreviousImageButton);
        assertEquals("[#26, #27, #28, #29, #30]", getGridLabels(mainActivity).toString());
        assertEquals(View.INVISIBLE, visibility(mainActivity, R.id.postNavigationPreviousImageButton));
        assertEquals(View.VISIBLE, visibility(mainActivity, R.id.postNavigationNextImageButton));
    }

    @Test
    public void toolbarHomeGoesToTheFirstPageAndRefreshReloadsIt() throws Exception {
        MainActivity mainActivity = startMainActivity();
        click(mainActivity, R.id.postNavigationPreviousImageButton);

        // clickMenuItem dispatches the toolbar item as if it had been tapped.
        shadowOf(mainActivity).clickMenuItem(R.id.toolbarItemHome);
        waitForGrid(mainActivity);
        // Home goes back from the second page to the full first page.
        assertEquals(25, getGridLabels(mainActivity).size());

        for (int i = 1; i <= 10; i++) {
            // Deleting post01 to post10, the ten oldest, leaves 20 images; Refresh must fetch
            // again from the server, so the page shrinks from 25 to 20.
            new File(feed.getImagesFolder(), String.format("post%02d.png", i)).delete();
        }
        shadowOf(mainActivity).clickMenuItem(R.id.toolbarItemRefresh);
        waitForGrid(mainActivity);
        assertEquals(20, getGridLabels(mainActivity).size());
    }

    @Test
    public void offlineShowsTheNoConnectionDialogAndTheFailedWatermark() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, BaseHelper.isInternetAvailable returns false, so startup goes
        // straight to the no-connection path and the asserts need no wait.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(mainActivity.getString(R.string.MainActivityNoInternetConnectivityInfoMessage), dialogMessage(ShadowDialog.getLatestDialog()));
        assertEquals(R.drawable.watermark_image_loading_failed, watermarkResourceId(mainActivity));
        assertEquals(View.INVISIBLE, visibility(mainActivity, R.id.postGridView));
    }

    @Test
    public void anUnreadableFeedOffersARetry() throws Exception {
        // An image is no JSON.
        System.setProperty("AppJsonFeedUrl", System.getProperty("AppJsonFeedUrl").replaceFirst("/feed\\?.*", "/images/post01.png"));
        // The feed property now names an image on the same server, so the fetch succeeds but its
        // body cannot be read as a feed.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the background fetch fails, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog retryDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(mainActivity.getString(R.string.MainActivityJsonFeedRetrieveProblemInfoMessage), dialogMessage(retryDialog));
        assertEquals(R.drawable.watermark_image_loading_failed, watermarkResourceId(mainActivity));

        // The positive button retries; the retry fails the same way, and the wait compares dialog
        // identity to catch the new dialog.
        retryDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != retryDialog);

        // Cancel starts no load, which would show the progress bar at once.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(View.INVISIBLE, visibility(mainActivity, R.id.mainProgressBar));
        // After cancel the failed watermark stays in place.
        assertEquals(R.drawable.watermark_image_loading_failed, watermarkResourceId(mainActivity));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() throws Exception {
        MainActivity mainActivity = startMainActivity();
        NavigationView appNavigationView = mainActivity.findViewById(R.id.appNavigationView);

        // The two arrays run in parallel: a screen item expects an activity class name, a link
        // item a URI, and the send item the shared text.
        int[] itemIds = {R.id.drawerItemSettings, R.id.drawerItemAbout, R.id.drawerItemTips, R.id.drawerItemReview,
                R.id.drawerItemViewMoreApps, R.id.drawerItemViewFacebookFanPage, R.id.drawerItemSendToFriend};
        String[] expected = {SettingsActivity.class.getName(), AboutActivity.class.getName(), WelcomeActivity.class.getName(),
                "market://details?id=com.jalbeto.android.slmemes", mainActivity.getString(R.string.PublisherStorePageUrl),
                mainActivity.getString(R.string.FacebookFanPageUrl), "https://play.google.com/store/apps/details?id=com.jalbeto.android.slmemes"};
        for (int i = 0; i < itemIds.length; i++) {
            // Calls the listener directly, so the drawer never has to open.
            mainActivity.onNavigationItemSelected(appNavigationView.getMenu().findItem(itemIds[i]));
            // getNextStartedActivity removes each intent it returns, so each pass reads only the
            // intent its own item started.
            Intent intent = shadowOf(mainActivity).getNextStartedActivity();
            if (intent.getComponent() != null) {
                assertEquals(expected[i], intent.getComponent().getClassName());
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                assertEquals(expected[i], intent.getDataString());
            } else {
                // A share is a chooser whose EXTRA_INTENT holds the send intent carrying the text.
                Intent sendIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(expected[i], sendIntent.getStringExtra(Intent.EXTRA_TEXT));
            }
        }

        // Building both screens runs their onCreate; the about screen must fill its version line
        // through AboutVersionFormat.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) aboutActivity.findViewById(R.id.aboutVersionTextView)).getText().toString());
    }

    @Test
    public void telemetryAndAdsRunThroughTheirStandIns() throws Exception {
        MainActivity mainActivity = startMainActivity();
        shadowOf(mainActivity).clickMenuItem(R.id.toolbarItemRefresh);

        // Each check reads log output by tag: the messaging subscription names the promo topic,
        // exactly one ad view entry exists, and analytics saw both the first page view and the
        // refresh action.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.contains("SLMemesPromoNotifications"));
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Page 1")));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Refresh")));
    }
}
