/*
 * Wraps one context and one activity to give screens shared services: string lookup, a
 * connectivity check, an alert dialog with only an OK button, share and view intents for outside
 * links, and Firebase analytics, messaging and crash logging. The link helpers all end in
 * onOpenWebUrl or onShare, and onOpenWebUrl falls back to the alert dialog when no app can take
 * the link. Analytics events reach Firebase only after setGoogleAnalytics has stored the instance.
 */
package com.jalbeto.android.slmemes.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalbeto.android.slmemes.R;

/**
 * What every screen shares: strings, the connectivity check, alert dialogs, outside links and
 * logging.
 */
public class BaseHelper {

    //region # fields

    private static final String LogTag = "SLMemes";
    private static final String PromoNotificationsTopic = "SLMemesPromoNotifications";

    private Context context;
    private Activity activity;
    private FirebaseAnalytics firebaseAnalytics;

    //endregion
    //region # constructor

    public BaseHelper(Context context, Activity activity) {
        // The context serves strings and system services, while the activity starts other
        // activities and hosts dialogs; AboutActivity passes itself for both.
        this.context = context;
        this.activity = activity;
    }

    //endregion
    //region # public methods

    public String getStringValue(int resourceId) {
        return context.getString(resourceId);
    }

    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity manager and no active network both count as offline, and a known
        // network that is not connected also returns false.
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void displayAlertDialog(boolean isFinishing, String title, String message) {
        // A dialog needs a live window, so the caller reports whether its activity is finishing
        // and then nothing is shown.
        if (!isFinishing) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.AlertDialogOkButtonText, null)
                    .show();
        }
    }

    public void setGoogleAnalytics() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void subscribeToSLMemesPromoNotificationsTopic() {
        // The returned task is not awaited, so this returns before the subscription completes.
        FirebaseMessaging.getInstance().subscribeToTopic(PromoNotificationsTopic);
    }

    public void logEventInformation(String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);

        // Category and action travel as two parameters of one "app_event" event.
        logEvent("app_event", bundle);
    }

    public void logNavigationInformation(String navigationInformation) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", navigationInformation);

        logEvent("screen_view", bundle);
    }

    /**
     * Writes the exception to the log, and records it with the crash reports when isRecorded is
     * true. Shows nothing, so it may be called from a background thread.
     */
    public void logExceptionInformation(Exception ex, boolean isRecorded) {
        // String.valueOf gives the text "null" for an exception that has no message.
        Log.e(LogTag, String.valueOf(ex.getMessage()), ex);

        if (isRecorded) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Unlike the overload above, the caller picks the log tag and the exception is always recorded
     * with Crashlytics.
     */
    public void logExceptionInformation(String tag, Exception ex) {
        Log.e(tag, String.valueOf(ex.getMessage()), ex);
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    public void onShare(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);

        // The chooser lets the user pick the target app on each share.
        activity.startActivity(Intent.createChooser(intent, getStringValue(R.string.ShareChooserTitle)));
    }

    public void onOpenWebUrl(String url, boolean isFinishing) {
        try {
            // The market, publisher and fan page links all arrive here; an
            // ActivityNotFoundException means no installed app handles the URI.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ex) {
            displayAlertDialog(isFinishing, getStringValue(R.string.AlertDialogTitle), getStringValue(R.string.NoAppToOpenLinkInfoMessage));
        }
    }

    public void onReview(boolean isFinishing) {
        // The package name completes a market: details URI, which only opens where an app handles
        // that scheme.
        onOpenWebUrl("market://details?id=" + context.getPackageName(), isFinishing);
    }

    public void onViewMoreApps(boolean isFinishing) {
        onOpenWebUrl(getStringValue(R.string.PublisherStorePageUrl), isFinishing);
    }

    public void onSendToFriend() {
        // The store page format is filled with the package name, and the result is shared as plain
        // text rather than opened.
        onShare(context.getString(R.string.ApplicationStorePageUrlFormat, context.getPackageName()));
    }

    public void onViewFacebookFanPage(boolean isFinishing) {
        onOpenWebUrl(getStringValue(R.string.FacebookFanPageUrl), isFinishing);
    }

    //endregion
    //region # helper methods

    private void logEvent(String name, Bundle bundle) {
        // Events before setGoogleAnalytics are dropped.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(name, bundle);
        }
    }

    //endregion
}
