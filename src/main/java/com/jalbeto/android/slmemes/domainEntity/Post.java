/*
 * One feed post: its page id, post id and image URL, set at construction, plus an int position id
 * and a published date that JsonOperations sets later. It is Serializable so a feed that contains
 * it can travel in a Bundle, and its PostDetails builds the post's web link.
 */
package com.jalbeto.android.slmemes.domainEntity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Post implements Serializable, Comparable<Post> {

    //region # fields

    PostDetails postDetails;

    /**
     * Separate from the string postId: this int is the post's index in the sorted feed, and
     * getPostId and setPostId read and write it.
     */
    private int basePostId;
    private String publishedDate;
    private String pageId;
    private String postId;
    private String imageUrl;
    private String url;

    //endregion
    //region # constructor

    public Post(String pageId, String postId, String imageUrl)
    {
        this.pageId = pageId;
        this.postId = postId;
        this.imageUrl = imageUrl;

        postDetails = new PostDetails(pageId, postId);
    }

    //endregion
    //region # properties

    public int getPostId() {
        return this.basePostId;
    }

    public void setPostId(int postId) {
        this.basePostId = postId;
    }

    public String getNormalImageUrl() {
        return this.imageUrl;
    }

    public String getUrl() {
        // Rebuilt from PostDetails on every call and also stored in url.
        return url = postDetails.getPostUrl();
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String value) {
        this.publishedDate = value;
    }

    //endregion
    //region # overrides

    // comparator method for sorting by published date, newest first

    @Override
    public int compareTo(@NonNull Post o) {
        // Reversed operands give newest first; both published dates must be non-null when this is
        // called.
        return o.publishedDate.compareTo(this.publishedDate);
    }

    //endregion
}
