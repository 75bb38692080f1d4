/*
 * Robolectric tests of the preview screen, opened from the main grid against the local feed
 * server. openPreview starts MainActivity, taps a thumbnail and builds PreviewActivity from the
 * intent that tap started, so the preview gets the extras a real tap passes. The tests then drive
 * the bottom toolbar's menu items and check the pager position, the post label and image, saved
 * files, toasts, notifications and the share and view intents.
 */
package com.jalbeto.android.slmemes;

import static com.jalbeto.android.slmemes.FeedTestHelper.isImageLoaded;
import static com.jalbeto.android.slmemes.FeedTestHelper.waitFor;
import static com.jalbeto.android.slmemes.FeedTestHelper.startMainActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.jalbeto.android.slmemes.dataOperations.isolatedStorage.AppDataOperations;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import layout.PostDisplayFragment;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * The link of post30, the newest post, which grid position 0 opens; both share and view in
     * browser must carry it.
     */
    private static final String FirstPostUrl = "https://m.facebook.com/1000/photos/post30/?type=1&theater";

    @Rule
    public FeedTestHelper feed = new FeedTestHelper();

    @Before
    public void setUp() throws Exception {
        // Stored before any activity is built, so MainActivity starts with the flag already set.
        new AppDataOperations(RuntimeEnvironment.getApplication()).setIsWelcomed(true);
    }

    /** Starts the app and taps the grid's thumbnail at the position. */
    private static PreviewActivity openPreview(int position) throws Exception {
        MainActivity mainActivity = startMainActivity();
        GridView postGridView = mainActivity.findViewById(R.id.postGridView);
        // With a null view this still fires the grid's item click listener for that position and
        // id.
        postGridView.performItemClick(null, position, position);

        // Robolectric only records the intent MainActivity started, so the test builds the preview
        // from it.
        return Robolectric.buildActivity(PreviewActivity.class, shadowOf(mainActivity).getNextStartedActivity()).setup().get();
    }

    private static void clickToolbarItem(PreviewActivity previewActivity, int itemId) {
        Toolbar previewBottomToolbar = previewActivity.findViewById(R.id.previewBottomToolbar);
        // performIdentifierAction runs a menu item's action as if it were tapped, without showing
        // the menu.
        previewBottomToolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    private static int currentItem(PreviewActivity previewActivity) {
        return ((ViewPager) previewActivity.findViewById(R.id.postViewPager)).getCurrentItem();
    }

    @Test
    public void gridTapOpensThePreviewAtThatPostAndItsArrowsWrapAround() throws Exception {
        PreviewActivity previewActivity = openPreview(24);
        // Position 24 is the last of the 25 posts on the first page.
        assertEquals(24, currentItem(previewActivity));
        // The pager also keeps neighbouring fragments, so the fragment is picked by post id 24
        // rather than taken first.
        View postView = previewActivity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PostDisplayFragment && ((PostDisplayFragment) fragment).selectedPost.getPostId() == 24)
                .findFirst().get().requireView();
        assertEquals("25 / 25", ((TextView) postView.findViewById(R.id.postNumberTextView)).getText().toString());
        ImageView postImageView = postView.findViewById(R.id.postImageView);
        waitFor(() -> isImageLoaded(postImageView));

        // Next on the last item wraps to 0, Previous on 0 wraps back to 24, and a further Previous
        // is a plain step to 23.
        clickToolbarItem(previewActivity, R.id.nextImageItem);
        assertEquals(0, currentItem(previewActivity));
        clickToolbarItem(previewActivity, R.id.previousImageItem);
        assertEquals(24, currentItem(previewActivity));
        clickToolbarItem(previewActivity, R.id.previousImageItem);
        assertEquals(23, currentItem(previewActivity));
    }

    @Test
    public void saveDownloadsTheImageOnceAndNotifiesAndAFailedSaveLeavesNoFile() throws Exception {
        File externalStorage = feed.newFolder();
        // Both external storage roots point into the rule's folder, so saved files land in its
        // Download folder and go away with it.
        ShadowEnvironment.setExternalStorageDirectory(externalStorage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(externalStorage.toPath());
        File downloads = new File(externalStorage, "Download");
        downloads.mkdirs();
        PreviewActivity previewActivity = openPreview(0);

        clickToolbarItem(previewActivity, R.id.saveImageItem);
        // Saving asks for permissions instead of writing at once; the write permission must be the
        // third one requested.
        String[] permissions = shadowOf(previewActivity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions[2]);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The server loses the image, so the download fails after the file is created.
        File served = new File(feed.getImagesFolder(), "post30.png");
        File hidden = new File(feed.getImagesFolder(), "post30.hidden");
        served.renameTo(hidden);
        // Granting every requested permission starts the download while the image is hidden from
        // the server.
        previewActivity.onRequestPermissionsResult(1, permissions, granted);
        String failed = previewActivity.getString(R.string.PreviewActivityInfoMessageImageSaveFailed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        File image = new File(downloads, "SLMemes_Image_2020_05_01_10_30_00.jpg");
        // A failed download must leave no partial file behind.
        assertFalse(image.exists());

        // With the image served again, the same grant now saves it.
        hidden.renameTo(served);
        previewActivity.onRequestPermissionsResult(1, permissions, granted);
        String saved = previewActivity.getString(R.string.PreviewActivityInfoMessageImageSaved);
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));

        // Equal sizes show that the whole served file was written.
        assertEquals(served.length(), image.length());
        NotificationManager notificationManager = (NotificationManager) previewActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification's title must be the saved file's name.
        assertEquals(image.getName(), shadowOf(notificationManager).getAllNotifications().get(0).extras.getString("android.title"));

        // A third grant finds the file already there and only reports that, so the image is
        // downloaded once.
        previewActivity.onRequestPermissionsResult(1, permissions, granted);
        String alreadyExists = previewActivity.getString(R.string.PreviewActivityInfoMessageImageAlreadyExists);
        waitFor(() -> alreadyExists.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareAndViewInBrowserUseThePostLink() throws Exception {
        PreviewActivity previewActivity = openPreview(0);

        // Share starts a chooser whose wrapped intent carries the post link as text.
        clickToolbarItem(previewActivity, R.id.shareItem);
        Intent chooser = shadowOf(previewActivity).getNextStartedActivity();
        assertEquals(FirstPostUrl, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // View in browser starts an ACTION_VIEW intent on the same link.
        clickToolbarItem(previewActivity, R.id.viewInWebBrowserItem);
        Intent view = shadowOf(previewActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(FirstPostUrl, view.getDataString());
    }
}
