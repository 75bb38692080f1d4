/*
 * Shows the posts of one feed page as swipeable tabs and lets the user step through them, save the
 * current image, share it or open it in a browser. The feed and its page index arrive in a bundle
 * nested in the launching intent. initPostTabLayout unpacks them into selectedJsonFeed and
 * selectedViewIndex, and the save, share and browser actions find their post by the selected tab
 * position in that list. Saving starts with a permission request whose callback launches
 * DownloadFileAsyncTask, which streams the image into the public Downloads folder while feeding a
 * shared progress dialog. When that dialog reaches its maximum, the activity shows a toast and
 * posts a notification that opens the saved file.
 */
package com.jalbeto.android.slmemes;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalbeto.android.slmemes.controls.postTabFragmentPager.PostTabFragmentPagerAdapter;
import com.jalbeto.android.slmemes.domainEntity.JsonFeed;
import com.jalbeto.android.slmemes.domainEntity.Post;
import com.jalbeto.android.slmemes.helpers.BaseHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PreviewActivity extends AppCompatActivity {
    private ViewPager postViewPager;
    private TabLayout postTabLayout;
    PostTabFragmentPagerAdapter postTabFragmentPagerAdapter;
    /**
     * Feed read from the intent; it stays null when the launch bundle is missing, and then save,
     * share and browser actions do nothing.
     */
    private JsonFeed selectedJsonFeed;
    /**
     * Zero-based page index of the feed, used only to build the 1-based page number in navigation
     * logs.
     */
    private int selectedViewIndex = 0;
    BaseHelper baseHelper;
    /**
     * Created on the first download and reused by later ones; its progress value also serves as
     * the completion signal in updateDownloadFileProgressDialog.
     */
    ProgressDialog progressDialog;
    /**
     * Tag logged with exceptions from date parsing and from the download path.
     */
    static final String FileDownloadExceptionTag = "File Download";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The toolbar listener only touches baseHelper when a menu item is clicked, so it can be
        // wired before baseHelper is assigned.
        initToolbar();
        baseHelper = new BaseHelper(this,
                this);
        /*
            Set Google Analytics
            */
        baseHelper.setGoogleAnalytics();
        /*
        Subscribe to the Topic
         */
        baseHelper.subscribeToSLMemesPromoNotificationsTopic();
        /*
        Initialize the controls
         */
        initialize();
        /*
            Initialize PostTabLayout here
         */
        initPostTabLayout();
    }

    private void initToolbar() {
        Toolbar bottomToolbar = findViewById(R.id.previewBottomToolbar);

        // Each item runs its action first and then logs an analytics event with a fixed category
        // and a label naming the action; an unrecognised id does nothing but is still reported as
        // handled by returning true.
        bottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nextImageItem:
                        onSelectNextImage();
                        /*
                            Log the event
                         */
                        baseHelper.logEventInformation("Preview Activity Bottom Toolbar Menu Events",
                                "Next Image Navigation");
                        break;
                    case R.id.previousImageItem:
                        onSelectPreviousImage();
                        /*
                            Log the event
                         */
                        baseHelper.logEventInformation("Preview Activity Bottom Toolbar Menu Events",
                                "Previous Image Navigation");
                        break;
                    case R.id.saveImageItem:
                        // Saving does not start here: this only asks for permissions, and the
                        // download begins in onRequestPermissionsResult.
                        onSaveImagePermissionRequest();
                        /*
                            Log the event
                         */
                        baseHelper.logEventInformation("Preview Activity Bottom Toolbar Menu Events",
                                "Save Image");
                        break;
                    case R.id.shareItem:
                        onShare();
                        /*
                            Log the event
                         */
                        baseHelper.logEventInformation("Preview Activity Bottom Toolbar Menu Events",
                                "Share");
                        break;
                    case R.id.viewInWebBrowserItem:
                        onViewInBrowser();
                        /*
                            Log the event
                         */
                        baseHelper.logEventInformation("Preview Activity Bottom Toolbar Menu Events",
                                "View In Browser");
                        break;
                }
                return true;
            }
        });

        bottomToolbar.inflateMenu(R.menu.menu_activity_preview_bottom_toolbar);
    }

    /*
        Before we initialize the post Tab Layout we check whether the "JsonFeed" bundle exists, if it does not exist we just return without any further execution.
        If it exists then we call the setPostTabLayout method.
     */
    private void initPostTabLayout() {
        // Launch data is a bundle nested under JsonFeedKey in the extras; it holds the view index
        // and the serialized feed, while the selected image position sits directly in the outer
        // extras.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBundle(MainActivity.JsonFeedKey) != null) {
            Bundle bundle = getIntent().getExtras().getBundle(MainActivity.JsonFeedKey);
            if(bundle != null){
                selectedViewIndex = bundle.getInt(MainActivity.ViewIndexKey);
                selectedJsonFeed = (JsonFeed)bundle.getSerializable(MainActivity.JsonFeedKey);
                // The whole nested bundle goes on to setPostTabLayout, which hands it to the pager
                // adapter.
                setPostTabLayout(bundle,getIntent().getExtras().getInt(MainActivity.SelectedImagePositionKey));
            }
        }
    }

    private void initialize() {
        // These lookups have to run before initPostTabLayout, because setPostTabLayout returns
        // without building any tabs while either view is still null.
        postViewPager = findViewById(R.id.postViewPager);
        postTabLayout = findViewById(R.id.postTabLayout);
    }

    private void onSelectPreviousImage() {
        if (postTabLayout != null && postViewPager != null) {
            // Navigation wraps around. With 5 tabs lastIndex is 4, so from position 0 this jumps
            // to 4, and from any other position it moves one back. A position of -1 (TabLayout's
            // value when no tab is selected) matches neither branch and leaves the pager as it is.
            int lastIndex = postTabLayout.getTabCount() - 1, index = postTabLayout.getSelectedTabPosition();

            if (index > 0) {
                index = index - 1;
                postViewPager.setCurrentItem(index);
            } else if (index == 0) {
                postViewPager.setCurrentItem(lastIndex);
            }
        }
    }

    private void onSelectNextImage() {
        if (postTabLayout != null && postViewPager != null) {
            // Mirror of onSelectPreviousImage: from the last tab (4 of 5) it wraps to 0. A -1
            // position always ends in setCurrentItem(0), either because it is below lastIndex or,
            // with no tabs, because it equals lastIndex.
            int lastIndex = postTabLayout.getTabCount() - 1, index = postTabLayout.getSelectedTabPosition();
            if (index < lastIndex) {
                index = index + 1;
                postViewPager.setCurrentItem(index);
            } else if (index == lastIndex) {
                postViewPager.setCurrentItem(0);
            }
        }
    }

    private void onSaveImage() {
        // The tab position selects the post, so nothing can be saved before the tab layout exists.
        if (postTabLayout == null) {
            return;
        }
        int selectedIndex = postTabLayout.getSelectedTabPosition();
        // The selected tab position is used directly as an index into posts, so tabs and posts are
        // expected to line up one to one.
        if (selectedJsonFeed != null && selectedJsonFeed.posts != null && selectedJsonFeed.posts.size() >= 1) {
            Post post = selectedJsonFeed.posts.get(selectedIndex);

            if (baseHelper.isInternetAvailable()) {
                // Posts with a negative id are skipped without any message.
                if (post.getPostId() >= 0) {
                    String appName = baseHelper.getStringValue(R.string.ApplicationTitle);
                    String postTime = getImageDateId(post.getPublishedDate());
                    String url = post.getNormalImageUrl();
                    // The name joins the application title and the date id. The background task
                    // later turns every character outside letters, digits, dot and hyphen into an
                    // underscore, so a space or colon in the title ends up as '_'.
                    String imageName = String.format("%s_Image_%s.jpg", appName, postTime);
                    // Argument order matters: doInBackground reads the url as params[0] and the
                    // name as params[1].
                    new DownloadFileAsyncTask(this).execute(url, imageName);
                }
            } else {
                // Without a connection no download is attempted; an alert with the no-connectivity
                // message is shown instead, passing the activity's finishing state along.
                boolean isFinishing = this.isFinishing();
                String alertDialogTitle = baseHelper.getStringValue(R.string.AlertDialogTitle);
                String alertDialogMessage = baseHelper.getStringValue(R.string.MainActivityNoInternetConnectivityInfoMessage);
                baseHelper.displayAlertDialog(isFinishing, alertDialogTitle, alertDialogMessage);
            }
        }
    }

    /**
     * Turns the published date into a file-name-safe id: the date and time fields keep their
     * digits and all separators become underscores. The output is rendered in the device's default
     * time zone. On a parse failure or a missing date the empty string is returned, so such posts
     * share the name ending in "_Image_.jpg".
     */
    private String getImageDateId(String dateTime) {
        String imageDateId = "";
        /*
          Published date is expected as date and time with a zone offset, converted to an underscore separated id
         */
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        try {
            // A null dateTime makes parse throw NullPointerException, which is caught together
            // with ParseException, so the empty id is returned and the save continues.
            imageDateId = outputDateFormat.format(inputDateFormat.parse(dateTime));
        }catch (ParseException | NullPointerException ex){
            baseHelper.logExceptionInformation(FileDownloadExceptionTag,ex);
        }

        return imageDateId;
    }

    private void onSaveImagePermissionRequest() {

        // Request code 1 ties this request to the check in onRequestPermissionsResult; the order
        // of this array fixes the order of grantResults.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Only grantResults[0], the result for the first permission requested, decides whether
            // onSaveImage runs. An empty array, which Android delivers when the request is
            // interrupted, leaves the save undone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onSaveImage();
            }
        }
    }

    private void onViewInBrowser() {
        if (postTabLayout == null) {
            return;
        }
        if (selectedJsonFeed != null && selectedJsonFeed.posts != null) {
            boolean isFinishing = this.isFinishing();
            int selectedIndex = postTabLayout.getSelectedTabPosition();
            String url = selectedJsonFeed.posts.get(selectedIndex).getUrl();
            // The link opened is the post's page url, not the image url used for saving.
            baseHelper.onOpenWebUrl(url,isFinishing);
        }
    }

    private void onShare() {
        if (postTabLayout == null) {
            return;
        }
        if (selectedJsonFeed != null && selectedJsonFeed.posts != null) {
            int selectedIndex = postTabLayout.getSelectedTabPosition();
            Post post = selectedJsonFeed.posts.get(selectedIndex);
            // As in saving, posts with a negative id are skipped; otherwise the post's page url is
            // handed to the helper's share method.
            if (post.getPostId() >= 0) {
                String url = post.getUrl();
                baseHelper.onShare(url);
            }
        }
    }

    /*
        This method setups the PostTabLayout by setting up its tabs using the PostTabFragmentPagerAdapter
     */
    private void setPostTabLayout(Bundle postBundle, final int selectedImagePosition) {
        if (postViewPager == null || postTabLayout == null) {
            return;
        }
        try {

            postTabFragmentPagerAdapter = new PostTabFragmentPagerAdapter(getSupportFragmentManager(), PreviewActivity.this, postBundle);
            // The adapter must be attached before setupWithViewPager, because the tab layout
            // builds its tabs from the pager's adapter; the tab count read below depends on it.
            postViewPager.setAdapter(postTabFragmentPagerAdapter);

            postViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page numbers in the log are 1-based: with selectedViewIndex 2 and position
                    // 0, the text ends in ': Page 3 [Image 1]'.
                    String navigationInformation =
                            String.format(baseHelper.getStringValue(R.string.ApplicationTitle)+" : Page %s [Image %s]", selectedViewIndex + 1, position + 1);
                    baseHelper.logNavigationInformation(navigationInformation);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            postTabLayout.setupWithViewPager(postViewPager);
            int lastIndex = postTabLayout.getTabCount() - 1;
            // The requested image position is applied only when it lies within the tab range. With
            // 4 tabs (lastIndex 3), a position of 4 or more leaves the pager on its first page.
            if (lastIndex >= selectedImagePosition) {
                postViewPager.setCurrentItem(selectedImagePosition);
            }
        } catch (Exception ex) {
            // Any failure while building the pager is logged through the helper instead of ending
            // the activity.
            baseHelper.logExceptionInformation(ex,true);
        }
    }

    private void showDownloadFileProgressDialog() {
        // One dialog instance is kept across downloads, and each show resets it to 0 of 100 so a
        // previous run's progress does not carry over.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(PreviewActivity.this);
        }
        progressDialog.setMessage("Downloading...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // Horizontal style with a max of 100 matches the whole-percent values published by the
        // task.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    /**
     * Runs for each published percentage and uses only its first value. Completion is detected
     * here rather than in onPostExecute: when progress equals the max of 100, the dialog is
     * dismissed, the saved toast is shown and a notification is posted.
     */
    private void updateDownloadFileProgressDialog(final String fileName, Integer... params) {
        if (progressDialog != null) {
            progressDialog.setProgress(params[0]);

            if (progressDialog.getProgress() == progressDialog.getMax()) {
                dismissDownloadFileProgressDialog();
                Toast.makeText(PreviewActivity.this, baseHelper.getStringValue(R.string.PreviewActivityInfoMessageImageSaved), Toast.LENGTH_SHORT).show();
                /*
                 Now adding notification after download done action
                 */
                try {
                    // The file is located again in the public Downloads folder under fileName.
                    // That is the sanitized imageName passed from onProgressUpdate, so it matches
                    // the file the task wrote.
                    final String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile().toString();
                    File file = new File(downloadsPath, fileName);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(PreviewActivity.this, getPackageName() + ".provider", file) : Uri.fromFile(file);
                    intent.setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // FLAG_ONE_SHOT lets the notification's intent be sent only once.
                    PendingIntent pendingIntent = PendingIntent.getActivity(PreviewActivity.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

                    // The channel id here must equal the one created below; on Android O and later
                    // a notification posted to a channel that does not exist is not shown.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(PreviewActivity.this, "00000000000004")
                            .setSmallIcon(R.drawable.firebase_cloud_messaging_notification_icon)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setColor(getResources().getColor(R.color.ApplicationFireBaseNotificationIconBackgroundColor))
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setContentTitle(fileName)
                            .setContentText("Download complete")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText("Download complete"));

                    NotificationManager notificationManager = (NotificationManager)PreviewActivity.this.getSystemService(Activity.NOTIFICATION_SERVICE);
                    // Channels exist only from Android O. Creating one with an id that already
                    // exists does not add a duplicate, so repeating this on every completion is
                    // harmless.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("00000000000004", "SLMemes Notification Service", NotificationManager.IMPORTANCE_DEFAULT);

                        notificationChannel.setDescription("Notification service related to SLMemes App");
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                    }
                    if (notificationManager != null) {
                        // A fixed notification id of 1 means each newer download notice replaces
                        // the previous one.
                        notificationManager.notify(1, builder.build());
                    }
                } catch (Exception ex) {
                    // A notification error is only logged; the saved file and the toast already
                    // shown stay as they are.
                    baseHelper.logExceptionInformation(ex,false);
                }
                /*
                 Ended added notification after download image action
                 */
            }
        }
    }

    private void dismissDownloadFileProgressDialog() {
        // Does nothing unless the dialog is showing; progress is reset to 0 as it closes.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setProgress(0);
            progressDialog.dismiss();
        }
    }

    /**
     * Result of one download. None is the starting value and, like Success, makes onPostExecute
     * show nothing; each of the other three maps to its own toast.
     */
    enum DownloadStatus {
        None,
        Success,
        AlreadyExists,
        DownloadsFolderNotFound,
        Failed
    }

    /**
     * Static nested class that holds the activity through a WeakReference, so a running download
     * does not keep a closed activity in memory. Each callback checks the reference and skips its
     * work once the activity is gone.
     */
    private static class DownloadFileAsyncTask extends AsyncTask<String, Integer, DownloadStatus> {
        private WeakReference<PreviewActivity> staticContext;
        /**
         * Set in doInBackground after sanitizing and read in onProgressUpdate. That callback only
         * follows publishProgress, which comes after the name is set, so the sanitized name is
         * always ready there.
         */
        String imageName = null;

        DownloadFileAsyncTask(PreviewActivity context) {
            staticContext = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (staticContext != null && staticContext.get() != null) {
                PreviewActivity parentContext = staticContext.get();
                parentContext.showDownloadFileProgressDialog();
            }
        }

        @Override
        protected DownloadStatus doInBackground(String... params) {
            DownloadStatus status = DownloadStatus.None;
            if (staticContext != null && staticContext.get() != null) {
                PreviewActivity parentContext = staticContext.get();
                try {
                    // Fewer than two parameters means there is no url or no name, and the result
                    // is Failed.
                    if (params.length >= 2) {
                        String url = params[0];
                        imageName = params[1];
                        /*
                         Replace characters that are not allowed in the file name
                         */
                        imageName = imageName.replaceAll("[^a-zA-Z0-9.-]", "_");
                        URL urlResult = new URL(url);
                        URLConnection connection = urlResult.openConnection();
                        connection.connect();
                        int totalContentSize = connection.getContentLength();
                        File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        if (downloadsFolder.exists()) {
                            File file = new File(downloadsFolder, imageName);
                            // createNewFile returns false when a file of that name already exists.
                            // That case is reported as AlreadyExists and leaves the existing file
                            // untouched, so equal date ids never overwrite an earlier save.
                            boolean isCreated = file.createNewFile();
                            if (isCreated) {
                                if (file.exists()) {
                                    // Both streams close on every path, errors included.
                                    try (InputStream inputStream = new BufferedInputStream(urlResult.openStream());
                                         OutputStream outputStream = new FileOutputStream(file)) {
                                        // Copies in 1 KB chunks and publishes a percentage after
                                        // each chunk.
                                        byte data[] = new byte[1024];

                                        long totalBytes = 0;
                                        int count;

                                        while ((count = inputStream.read(data)) != -1) {
                                            totalBytes += count;
                                            // Progress is a whole percentage of the reported content
                                            // length. totalBytes is a long, so totalBytes * 100 cannot
                                            // overflow an int before the division. Example: 51200 of
                                            // 204800 bytes gives 25.
                                            publishProgress((int) ((totalBytes * 100) / totalContentSize));
                                            outputStream.write(data, 0, count);
                                        }
                                        outputStream.flush();
                                        /*
                                         Setting status to success; an empty download counts as failed
                                         */
                                        status = totalBytes > 0 ? DownloadStatus.Success : DownloadStatus.Failed;
                                    } finally {
                                        /*
                                         Removing a file that was not fully downloaded so that a
                                         later save tries again
                                         */
                                        if (status != DownloadStatus.Success) file.delete();
                                    }
                                } else {
                                    status = DownloadStatus.AlreadyExists;
                                }
                            } else {
                                status = DownloadStatus.AlreadyExists;
                            }
                        } else {
                            status = DownloadStatus.DownloadsFolderNotFound;
                        }
                    } else {
                        status = DownloadStatus.Failed;
                    }
                } catch (Exception ex) {
                    // Any exception, such as a bad url or a stream error, becomes Failed and is
                    // logged. If it came from the copy, the inner finally has already deleted the
                    // partly written file, because status was still None at that point.
                    status = DownloadStatus.Failed;
                    parentContext.baseHelper.logExceptionInformation(FileDownloadExceptionTag,ex);
                } finally {
                    // The dialog is closed on every path out of the background work, whatever the
                    // status.
                    parentContext.dismissDownloadFileProgressDialog();
                }
            } else {
                // With the activity gone, the download is not attempted at all.
                status = DownloadStatus.Failed;
            }
            return status;
        }

        @Override
        protected void onProgressUpdate(Integer... params) {
            if (staticContext != null && staticContext.get() != null) {
                PreviewActivity parentContext = staticContext.get();
                try {
                    if (params != null && params.length > 0) {
                        // Passing the sanitized name lets the completion notification find the
                        // file the task wrote.
                        parentContext.updateDownloadFileProgressDialog(imageName,params);
                    }
                }catch (Exception ex){
                    parentContext.baseHelper.logExceptionInformation(FileDownloadExceptionTag,ex);
                }
            }
        }

        @Override
        protected void onPostExecute(DownloadStatus status) {
            if (staticContext != null && staticContext.get() != null) {
                PreviewActivity parentContext = staticContext.get();
                // Success shows no toast here because the saved toast comes from
                // updateDownloadFileProgressDialog; None also shows nothing.
                if (status == DownloadStatus.AlreadyExists) {
                    Toast.makeText(parentContext, parentContext.baseHelper.getStringValue(R.string.PreviewActivityInfoMessageImageAlreadyExists), Toast.LENGTH_SHORT).show();
                } else if (status == DownloadStatus.DownloadsFolderNotFound) {
                    Toast.makeText(parentContext, parentContext.baseHelper.getStringValue(R.string.PreviewActivityInfoMessageDownloadsFolderNotFound), Toast.LENGTH_SHORT).show();
                } else if (status == DownloadStatus.Failed) {
                    Toast.makeText(parentContext, parentContext.baseHelper.getStringValue(R.string.PreviewActivityInfoMessageImageSaveFailed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
