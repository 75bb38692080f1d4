/*
 * Shows a paged grid of meme images loaded from a JSON feed, with toolbar and drawer actions
 * around it. Every load goes through refreshPosts, which picks a feed URL from the navigation
 * mode, moves selectedViewIndex and starts a JsonAsyncTask. The task either fetches the feed over
 * the network or reuses cached JSON keyed by view index. Its onPostExecute then fills the grid,
 * sets the paging buttons and caches new pages. The URL fields, the view index, the end-of-feed
 * flag and the cache are shared by these steps and are written only on the UI thread. Tapping an
 * image opens PreviewActivity with the current feed and page.
 */
package com.jalbeto.android.slmemes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.navigation.NavigationView;
import com.jalbeto.android.slmemes.controls.postGridView.PostGridViewAdapter;
import com.jalbeto.android.slmemes.core.JsonManager;
import com.jalbeto.android.slmemes.core.JsonOperations;
import com.jalbeto.android.slmemes.dataOperations.isolatedStorage.AppDataOperations;
import com.jalbeto.android.slmemes.domainEntity.AppDetails;
import com.jalbeto.android.slmemes.domainEntity.ImageItem;
import com.jalbeto.android.slmemes.domainEntity.JsonFeed;
import com.jalbeto.android.slmemes.domainEntity.Post;
import com.jalbeto.android.slmemes.domainEntity.cache.JsonContentCache;
import com.jalbeto.android.slmemes.domainEntity.data.welcome.WelcomeData;
import com.jalbeto.android.slmemes.domainEntity.enums.ViewNavigationMode;
import com.jalbeto.android.slmemes.helpers.BaseHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Each of WelcomeDataBundleKey and JsonFeedKey names both the intent extra and the key inside
     * the bundle that extra carries.
     */
    public static final String WelcomeDataBundleKey = "WelcomeDataBundle";
    public static final String JsonFeedKey = "JsonFeed";
    public static final String ViewIndexKey = "ViewIndex";
    public static final String SelectedImagePositionKey = "SelectedImagePosition";
    BaseHelper baseHelper;
    // Copy-on-write, so a load's background read of the cache is safe while an earlier load adds
    // to it on the UI thread.
    private List<JsonContentCache> globalJsonContentCache = new CopyOnWriteArrayList<JsonContentCache>();
    /**
     * Last successfully deserialized feed. Its page URLs drive the Next and Previous buttons, and
     * it is handed whole to PreviewActivity.
     */
    private JsonFeed appJsonFeed;
    private GridView postGridView;
    private ImageButton postNavigationNextImageButton;
    private ImageButton postNavigationPreviousImageButton;
    private ProgressBar mainProgressBar;
    private ImageView watermarkImageView;
    /**
     * Zero-based page counter: 0 is the first page, Previous increments it, and Next and Last
     * decrement it. It keys the JSON cache and offsets the image numbers.
     */
    private int selectedViewIndex = 0;
    /**
     * Set when the feed returns its empty marker. The following Last reload reads it once to hide
     * the Previous button and then clears it.
     */
    private boolean isEndOfJsonFeed = false;
    /**
     * URL of the page being shown. When it is null or empty, a Current load falls back to the
     * default URL from AppDetails.
     */
    private String selectedAppJsonFeedUrl;
    /**
     * URL that the latest Previous navigated away from; Last reloads it when the end marker comes
     * back.
     */
    private String previousAppJsonFeedUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar appToolbar = findViewById(R.id.appToolbar);
        setSupportActionBar(appToolbar);

        initDrawerLayout(appToolbar);

        // Must exist before initialize, since the first refreshPosts checks connectivity through
        // it and setMobileAds logs its errors through it.
        baseHelper = new BaseHelper(this, this);
        baseHelper.setGoogleAnalytics();
        baseHelper.subscribeToSLMemesPromoNotificationsTopic();

        initialize();
    }

    private void initDrawerLayout(Toolbar appToolbar) {
        DrawerLayout appDrawerLayout = findViewById(R.id.appDrawerLayout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, appDrawerLayout, appToolbar, R.string.ApplicationNavigationDrawerOpen, R.string.ApplicationNavigationDrawerClose);
        appDrawerLayout.addDrawerListener(actionBarDrawerToggle);

        // Matches the hamburger icon to the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        NavigationView appNavigationView = findViewById(R.id.appNavigationView);
        appNavigationView.setNavigationItemSelectedListener(this);
    }

    private void initialize() {
        postGridView = findViewById(R.id.postGridView);
        postNavigationNextImageButton = findViewById(R.id.postNavigationNextImageButton);
        postNavigationPreviousImageButton = findViewById(R.id.postNavigationPreviousImageButton);
        mainProgressBar = findViewById(R.id.mainProgressBar);

        watermarkImageView = findViewById(R.id.watermarkImageView);
        watermarkImageView.setImageResource(R.drawable.watermark_image_loading);
        watermarkImageView.setVisibility(View.VISIBLE);

        // setControlListeners ends by starting the first load, so the views found above must
        // already be bound.
        setControlListeners();
        setMobileAds();

        showWelcomeDialog();
    }

    private void setControlListeners() {
        postNavigationNextImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPosts(ViewNavigationMode.Next);
            }
        });

        postNavigationPreviousImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPosts(ViewNavigationMode.Previous);
            }
        });

        postGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setup intent
                Intent intent = new Intent(MainActivity.this, PreviewActivity.class);

                // set data
                Bundle jsonFeedBundle = new Bundle();
                // The whole feed and the view index go into one bundle. position indexes the
                // adapter's list, which skips posts without an image URL, so it can differ from
                // the post's index in appJsonFeed.posts.
                jsonFeedBundle.putSerializable(JsonFeedKey, appJsonFeed);
                jsonFeedBundle.putInt(ViewIndexKey, selectedViewIndex);

                // set key / values
                intent.putExtra(JsonFeedKey, jsonFeedBundle);
                intent.putExtra(SelectedImagePositionKey, position);

                // start preview activity
                startActivity(intent);
            }
        });

        // First load; selectedAppJsonFeedUrl is still null here, so this uses the AppDetails URL
        // and remembers it.
        refreshPosts(ViewNavigationMode.Current);
    }

    private void setMobileAds() {
        try {
            // setup test device identifiers.
            List<String> testDeviceIds = new ArrayList<String>();
            // Devices listed here receive test ads through the request configuration built below.
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            testDeviceIds.add("28C574EE276F26C8AFD2DC47E713026F");
            RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
            builder.setTestDeviceIds(testDeviceIds);
            RequestConfiguration configuration = builder.build();

            // initialize mobile ads sdk.
            MobileAds.initialize(getApplicationContext());
            MobileAds.setRequestConfiguration(configuration);

            // initialize ad view.
            AdView adView = findViewById(R.id.adMobAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception ex) {
            // Any ad setup failure is logged with the false flag and otherwise ignored, so the
            // grid still loads without ads.
            baseHelper.logExceptionInformation(ex, false);
        }
    }

    private void showWelcomeDialog() {
        AppDataOperations appDataOperations = new AppDataOperations(this);
        boolean isWelcomed = appDataOperations.getIsWelcomed();

        // The tips screen opens only while the stored welcomed flag is false; the drawer's Tips
        // item opens it regardless.
        if (!isWelcomed) {
            showTips();
        }
    }

    private void showTips() {
        // setup intent
        Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);

        // setup data
        WelcomeData welcomeData = new WelcomeData();
        Bundle welcomeDataBundle = new Bundle();
        // A fresh WelcomeData is wrapped in a bundle under the same key that names the extra.
        welcomeDataBundle.putSerializable(WelcomeDataBundleKey, welcomeData);

        // set key / values
        intent.putExtra(WelcomeDataBundleKey, welcomeDataBundle);

        // start welcome activity
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_activity_main_toolbar, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.toolbarItemHome) {
            // Home resets to the first page and clears the URL, so the Current load below falls
            // back to the default feed URL. Cached pages are kept, but index 0 is always refetched
            // from the network anyway.
            selectedViewIndex = 0;
            selectedAppJsonFeedUrl = null;

            refreshPosts(ViewNavigationMode.Current);

            baseHelper.logEventInformation("Main Activity Toolbar Menu Events", "Home");

            return true;
        } else if (itemId == R.id.toolbarItemRefresh) {
            // Refresh reloads the same URL at the same index. On a page other than the first, an
            // existing cache entry is reused instead of the network.
            refreshPosts(ViewNavigationMode.Current);

            baseHelper.logEventInformation("Main Activity Toolbar Menu Events", "Refresh");

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Read once and passed to the helper calls that open other screens or dialogs.
        boolean isFinishing = isFinishing();

        if (itemId == R.id.drawerItemSettings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);

            baseHelper.logEventInformation("Hamburger Menu Events", "Settings");
        } else if (itemId == R.id.drawerItemReview) {
            baseHelper.onReview(isFinishing);

            baseHelper.logEventInformation("Hamburger Menu Events", "Review");
        } else if (itemId == R.id.drawerItemViewMoreApps) {
            baseHelper.onViewMoreApps(isFinishing);

            baseHelper.logEventInformation("Hamburger Menu Events", "View More Apps");
        } else if (itemId == R.id.drawerItemSendToFriend) {
            baseHelper.onSendToFriend();

            baseHelper.logEventInformation("Hamburger Menu Events", "Send To Friend");
        } else if (itemId == R.id.drawerItemViewFacebookFanPage) {
            baseHelper.onViewFacebookFanPage(isFinishing);

            baseHelper.logEventInformation("Hamburger Menu Events", "View Facebook Fan Page");
        } else if (itemId == R.id.drawerItemTips) {
            showTips();

            baseHelper.logEventInformation("Hamburger Menu Events", "Tips");
        } else if (itemId == R.id.drawerItemAbout) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);

            baseHelper.logEventInformation("Hamburger Menu Events", "About");
        }

        // close drawer
        DrawerLayout appDrawerLayout = findViewById(R.id.appDrawerLayout);
        // The drawer closes after every selection, including ids not matched above, and the event
        // is always reported as handled.
        appDrawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    private void refreshPosts(ViewNavigationMode viewNavigationMode) {
        // Buttons and grid hide at the start of each load, and only onPostExecute shows them
        // again. Next and Previous can therefore only be tapped after appJsonFeed has been set.
        postNavigationNextImageButton.setVisibility(View.INVISIBLE);
        postNavigationPreviousImageButton.setVisibility(View.INVISIBLE);
        postGridView.setVisibility(View.INVISIBLE);

        if (baseHelper.isInternetAvailable()) {
            AppDetails appDetails = new AppDetails();
            String appJsonFeedUrl;

            // get posts using async tasks.
            switch (viewNavigationMode) {
                case Current:
                    if (selectedAppJsonFeedUrl != null && !selectedAppJsonFeedUrl.isEmpty()) {
                        appJsonFeedUrl = selectedAppJsonFeedUrl;
                    } else {
                        appJsonFeedUrl = appDetails.getAppJsonFeedUrl();
                        selectedAppJsonFeedUrl = appJsonFeedUrl;
                    }

                    displayMainProgressBar(true);

                    new JsonAsyncTask(this).execute(appJsonFeedUrl);
                    break;
                case Next:
                    // Next loads the feed's previous-page URL and moves the index back toward 0,
                    // stopping there. Example: index 2 becomes 1, and index 0 stays 0.
                    appJsonFeedUrl = appJsonFeed.getPreviousPageUrl();

                    if (selectedViewIndex > 0) {
                        selectedViewIndex--;
                    }

                    displayMainProgressBar(true);

                    selectedAppJsonFeedUrl = appJsonFeedUrl;

                    new JsonAsyncTask(this).execute(appJsonFeedUrl);
                    break;
                case Previous:
                    // Previous loads the feed's next-page URL and moves the index forward. The URL
                    // being left is saved so that Last can return to it.
                    appJsonFeedUrl = appJsonFeed.getNextPageUrl();

                    selectedViewIndex++;

                    displayMainProgressBar(true);

                    previousAppJsonFeedUrl = selectedAppJsonFeedUrl;
                    selectedAppJsonFeedUrl = appJsonFeedUrl;

                    new JsonAsyncTask(this).execute(appJsonFeedUrl);
                    break;
                case Last:
                    // Last runs after a load returns the empty end marker and steps back to the
                    // page saved by the latest Previous. Example: Previous from index 3 to 4 hits
                    // the end, so Last returns to index 3 and the URL saved at that Previous.
                    selectedViewIndex--;

                    displayMainProgressBar(true);

                    selectedAppJsonFeedUrl = previousAppJsonFeedUrl;

                    appJsonFeedUrl = previousAppJsonFeedUrl;

                    new JsonAsyncTask(this).execute(appJsonFeedUrl);
                    break;
                default:
                    break;
            }

            // set navigation information for tracking purposes.
            String navigationInformation = String.format("%s : Page %s", baseHelper.getStringValue(R.string.ApplicationTitle), (selectedViewIndex + 1));
            baseHelper.logNavigationInformation(navigationInformation);
        } else {
            // Hiding the progress bar also hides the watermark, so the failed image must be set
            // after this call.
            displayMainProgressBar(false);
            showWatermarkLoadingFailedImage();

            String title = baseHelper.getStringValue(R.string.AlertDialogTitle);
            String message = baseHelper.getStringValue(R.string.MainActivityNoInternetConnectivityInfoMessage);

            // desplay alert dialog with no internet connectivity message.
            baseHelper.displayAlertDialog(isFinishing(), title, message);
        }
    }

    /**
     * Builds one numbered ImageItem per post that has a non-empty normal image URL. A null feed
     * yields an empty list.
     */
    private ArrayList<ImageItem> getPostImageData(JsonFeed appJsonFeed) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();

        if (appJsonFeed == null) {
            return imageItems;
        }

        int imageNumber;

        for (int i = 0; i < appJsonFeed.posts.size(); i++) {
            // Both branches give index * 25 + position + 1: at index 0 the numbers run 1, 2, 3,
            // and at index 2 the first post is 51. A post skipped for a missing URL still uses up
            // its number, so the shown numbers can jump, as in 1, 2, 4.
            if (selectedViewIndex == 0) {
                imageNumber = selectedViewIndex + 1;

                imageNumber = (imageNumber * (i + 1));
            } else {
                imageNumber = (selectedViewIndex * 25) + (i + 1);
            }

            Post post = appJsonFeed.posts.get(i);
            String imageUrl = post.getNormalImageUrl();

            if (imageUrl != null && !imageUrl.isEmpty()) {
                ImageItem imageItem = new ImageItem(imageNumber, post.getPublishedDate(), imageUrl);
                imageItems.add(imageItem);
            }
        }

        return imageItems;
    }

    /**
     * Shows or hides the indeterminate bar together with the loading watermark. Callers that want
     * the failed image must call showWatermarkLoadingFailedImage after hiding.
     */
    private void displayMainProgressBar(boolean isVisible) {
        if (isVisible) {
            // set main progress bar visible.
            mainProgressBar.setIndeterminate(true);
            mainProgressBar.setVisibility(View.VISIBLE);

            // set loading watermark image.
            watermarkImageView.setImageResource(R.drawable.watermark_image_loading);
            watermarkImageView.setVisibility(View.VISIBLE);
        } else {
            // set loading watermark image not visible.
            watermarkImageView.setVisibility(View.INVISIBLE);

            // set main progress bar not visible.
            mainProgressBar.setIndeterminate(false);
            mainProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static with a weak reference, so a running download does not keep the activity alive. When
     * the activity is gone, doInBackground returns an empty string and onPostExecute does nothing.
     */
    private static class JsonAsyncTask extends AsyncTask<String, Void, String> {
        private WeakReference<MainActivity> staticContext;

        JsonAsyncTask(MainActivity context) {
            staticContext = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays empty on IOException or any other error, and onPostExecute turns an empty
            // result into the failed watermark.
            String resultJson = "";
            String appJsonFeedUrl = params[0];
            JsonManager jsonManager = new JsonManager();

            if (staticContext != null && staticContext.get() != null) {
                MainActivity mainActivity = staticContext.get();

                try {
                    // The cache is keyed by selectedViewIndex, not by URL. Index 0 is always
                    // fetched again; any other index with an entry reuses the stored JSON, so
                    // revisiting page 1 shows the content saved on the first visit.
                    boolean isInJsonContentCache = mainActivity.isInJsonContentCache();

                    if (isInJsonContentCache) {
                        boolean isInFirstPage = mainActivity.isInFirstPage();

                        if (isInFirstPage) {
                            resultJson = jsonManager.getJsonFeed(appJsonFeedUrl);
                        } else {
                            resultJson = mainActivity.getJsonContentFromCache();
                        }
                    } else {
                        resultJson = jsonManager.getJsonFeed(appJsonFeedUrl);
                    }
                } catch (IOException ex) {
                    resultJson = "";
                } catch (Exception ex) {
                    // Other errors are logged with the true flag; resultJson stays empty because
                    // the assignment never completed.
                    mainActivity.baseHelper.logExceptionInformation(ex, true);
                }
            }

            return resultJson;
        }

        @Override
        protected void onPostExecute(String jsonContent) {
            JsonOperations jsonOperations = new JsonOperations();

            if (staticContext != null && staticContext.get() != null) {
                MainActivity mainActivity = staticContext.get();

                if (jsonContent != null && !jsonContent.isEmpty()) {
                    // This exact text is the feed's empty page, so it marks the end, and Last
                    // reloads the page before it. A response with different whitespace or key
                    // order would not match and would go through the normal parse below.
                    if (jsonContent.equals("{\"data\":\"\",\"paging\":{}}")) {
                        // hide main progress bar.
                        mainActivity.displayMainProgressBar(false);

                        mainActivity.isEndOfJsonFeed = true;
                        mainActivity.refreshPosts(ViewNavigationMode.Last);
                    } else {
                        // cleared on every failure path; errors leave it set.
                        boolean isOnPostExecuteSucceeded = true;

                        try {
                            JSONObject jsonObject = new JSONObject(jsonContent);

                            // A response with one or no top-level keys counts as a failure: the
                            // failed watermark shows, with no retry dialog.
                            if (jsonObject.length() > 1) {
                                mainActivity.appJsonFeed = jsonOperations.deserialize(jsonContent);

                                // Only pages with posts are cached, once per view index; later
                                // loads of the same index never replace that entry.
                                if (mainActivity.appJsonFeed.posts.size() > 0 && !mainActivity.isInJsonContentCache()) {
                                    JsonContentCache jsonContentCache = new JsonContentCache();
                                    jsonContentCache.setViewIndex(mainActivity.selectedViewIndex);
                                    jsonContentCache.setJsonContent(jsonContent);
                                    mainActivity.globalJsonContentCache.add(jsonContentCache);
                                }

                                ArrayList<ImageItem> imageItems = mainActivity.getPostImageData(mainActivity.appJsonFeed);
                                // Glide is bound to the activity so that image loads follow its
                                // lifecycle.
                                PostGridViewAdapter postGridViewAdapter = new PostGridViewAdapter(mainActivity, Glide.with(staticContext.get()), imageItems);
                                mainActivity.postGridView.setAdapter(postGridViewAdapter);
                                mainActivity.postGridView.setVisibility(View.VISIBLE);

                                boolean isInFirstPage = mainActivity.isInFirstPage();
                                // If the paging object is missing, this throws JSONException after
                                // the grid is already showing, which leads to the retry dialog and
                                // the failed watermark.
                                JSONObject pagingJsonObject = jsonObject.getJSONObject("paging");

                                // Next, which loads the previous-page URL, appears only when that
                                // link exists and the view is off the first page. Without a
                                // previous link it stays hidden, as refreshPosts left it.
                                if (pagingJsonObject.has("previous")) {
                                    if (!isInFirstPage) {
                                        mainActivity.postNavigationNextImageButton.setVisibility(View.VISIBLE);
                                    } else {
                                        mainActivity.postNavigationNextImageButton.setVisibility(View.INVISIBLE);
                                    }
                                }

                                // After an end-of-feed reload, Previous stays hidden even if a
                                // next link exists. The flag is reset so that only this one load
                                // is affected.
                                if (mainActivity.isEndOfJsonFeed) {
                                    mainActivity.postNavigationPreviousImageButton.setVisibility(View.INVISIBLE);
                                    mainActivity.isEndOfJsonFeed = false;
                                } else if (pagingJsonObject.has("next")) {
                                    mainActivity.postNavigationPreviousImageButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                isOnPostExecuteSucceeded = false;
                            }
                        } catch (JSONException ex) {
                            isOnPostExecuteSucceeded = false;

                            // A parse error shows the retry dialog without logging; other
                            // exceptions below do both.
                            mainActivity.displayRefreshAlertDialog();
                        } catch (Exception ex) {
                            isOnPostExecuteSucceeded = false;

                            mainActivity.displayRefreshAlertDialog();

                            mainActivity.baseHelper.logExceptionInformation(ex, true);
                        } finally {
                            // hide main progress bar.
                            mainActivity.displayMainProgressBar(false);

                            // check for post execute succeeded flag.
                            if (!isOnPostExecuteSucceeded) {
                                // The finally block hides the progress bar and watermark first, so
                                // the failed image set here stays visible.
                                mainActivity.showWatermarkLoadingFailedImage();
                            }
                        }
                    }
                } else {
                    // hide main progress bar.
                    mainActivity.displayMainProgressBar(false);

                    // Empty content means the fetch failed. Only the failed image is shown,
                    // without a retry dialog.
                    mainActivity.showWatermarkLoadingFailedImage();
                }
            }
        }
    }

    private void showWatermarkLoadingFailedImage() {
        watermarkImageView.setImageResource(R.drawable.watermark_image_loading_failed);
        watermarkImageView.setVisibility(View.VISIBLE);
    }

    private boolean isInFirstPage() {
        boolean isInFirstPage = false;

        if (selectedViewIndex == 0) {
            isInFirstPage = true;
        }

        return isInFirstPage;
    }

    /**
     * Scans every entry and keeps the last match for the current index. It returns an empty string
     * when nothing matches.
     */
    private String getJsonContentFromCache() {
        String jsonContent = "";

        for(JsonContentCache jsonContentCache : globalJsonContentCache) {
            if (jsonContentCache.getViewIndex() == selectedViewIndex) {
                jsonContent = jsonContentCache.getJsonContent();
            }
        }

        return jsonContent;
    }

    /**
     * True when any entry matches the current index; the scan does not stop at the first hit.
     */
    private boolean isInJsonContentCache() {
        boolean isInJsonContentCache = false;

        for(JsonContentCache jsonContentCache : globalJsonContentCache) {
            if (jsonContentCache.getViewIndex() == selectedViewIndex) {
                isInJsonContentCache = true;
            }
        }

        return isInJsonContentCache;
    }

    private void displayRefreshAlertDialog() {
        try {
            String alertDialogTitle = baseHelper.getStringValue(R.string.AlertDialogTitle);
            String alertDialogMessage = baseHelper.getStringValue(R.string.MainActivityJsonFeedRetrieveProblemInfoMessage);

            // Skipping the dialog while finishing avoids showing a window on an activity that is
            // closing.
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(R.string.AlertDialogOkButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK retries the same page through a Current load. Cancel only dismisses
                        // the dialog, leaving the failed watermark in place.
                        refreshPosts(ViewNavigationMode.Current);
                    }
                });

                builder.setNegativeButton(R.string.AlertDialogCancelButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.setTitle(alertDialogTitle);
                alertDialog.setMessage(alertDialogMessage);

                alertDialog.show();
            }
        } catch (Exception ex) {
            baseHelper.logExceptionInformation(ex, false);
        }
    }
}
