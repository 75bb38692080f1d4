package com.jalbeto.android.slmemes.domainEntity;

/**
 * Holds the URL of the first page of the JSON feed.
 */
public class AppDetails {

    //region # fields

    private final String appJsonFeedUrl =
            "https://feed.example?a=1&page=1&pagingmode=next";

    //endregion
    //region # properties

    public String getAppJsonFeedUrl() {
        // The AppJsonFeedUrl system property, when set, points the app at another feed server.
        return System.getProperty("AppJsonFeedUrl", appJsonFeedUrl);
    }

    //endregion
}
