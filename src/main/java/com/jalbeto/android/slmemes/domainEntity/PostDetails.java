/*
 * Builds a post's web photo-page URL by putting the page id and the post id into a fixed format;
 * it is visible only inside the domainEntity package.
 */
package com.jalbeto.android.slmemes.domainEntity;

import java.io.Serializable;

class PostDetails implements Serializable {

    //region # fields

    private final String PostUrlFormat = "https://m.facebook.com/%s/photos/%s/?type=1&theater";

    private String pageId;
    private String postId;
    private String postUrl;

    //endregion
    //region # constructor

    PostDetails(String pageId, String postId) {
        this.pageId = pageId;
        this.postId = postId;
    }

    //endregion
    //region # properties

    String getPostUrl() {
        // Formatted afresh on each call; page "p1" and post "42" fill the two %s slots in that
        // order.
        return postUrl = String.format(PostUrlFormat, this.pageId, this.postId);
    }

    //endregion
}
