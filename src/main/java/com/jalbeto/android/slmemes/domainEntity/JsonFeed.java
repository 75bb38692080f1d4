package com.jalbeto.android.slmemes.domainEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the feed: its posts and the links to the pages beside it. It travels in a Bundle
 * to the preview.
 */
public class JsonFeed implements Serializable {

    //region # fields

    public List<Post> posts = new ArrayList<Post>();

    private String nextPageUrl;
    private String previousPageUrl;

    //endregion
    //region # properties

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public String getPreviousPageUrl() {
        return previousPageUrl;
    }

    public void setPreviousPageUrl(String previousPageUrl) {
        this.previousPageUrl = previousPageUrl;
    }

    //endregion
}
