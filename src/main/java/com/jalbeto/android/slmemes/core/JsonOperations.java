/*
 * Turns a feed JSON string into a JsonFeed. Each element of the "data" array becomes a Post only
 * when it has non-empty "id", "pageId" and "imageUrl". The kept posts are then sorted newest first
 * and renumbered from 0 in that order, and the optional "paging" links are copied. A null input
 * returns a new JsonFeed with nothing added, while malformed JSON or a missing "data" array throws
 * JSONException to the caller.
 */
package com.jalbeto.android.slmemes.core;

import com.jalbeto.android.slmemes.domainEntity.JsonFeed;
import com.jalbeto.android.slmemes.domainEntity.Post;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOperations {

    //region # basic json operations

    public JsonFeed deserialize(String jsonString) throws JSONException {
        // Declared outside the loop, but it is overwritten for every post that has an "id", and
        // posts without one never reach the code that reads it.
        String postId = null;

        JsonFeed jsonFeed = new JsonFeed();

        if (jsonString != null) {
            JSONObject jsonObject = new JSONObject(jsonString);

            JSONArray dataPostArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < dataPostArray.length(); i++) {
                JSONObject post = dataPostArray.getJSONObject(i);
                // Declared per post, so a post without "pageId" or "imageUrl" is skipped below.
                String pageId = null;
                String imageUrl = null;

                if (post.has("id")) {
                    postId = post.getString("id");

                    if (post.has("pageId")) {
                        pageId = post.getString("pageId");
                    }

                    if (post.has("imageUrl")) {
                        imageUrl = post.getString("imageUrl");
                    }

                    if (pageId != null && !pageId.isEmpty()
                            && postId != null && !postId.isEmpty()
                            && imageUrl != null && !imageUrl.isEmpty()) {

                        Post newPost = new Post(pageId, postId, imageUrl);
                        // This raw array index is provisional; the renumbering after the sort
                        // replaces it.
                        newPost.setPostId(i);

                        // The date is optional; a post without it keeps a null published date.
                        if (post.has("created_time")) {
                            String createdTime = post.getString("created_time");

                            newPost.setPublishedDate(createdTime);
                        }

                        jsonFeed.posts.add(newPost);
                    }
                }
            }

            if (jsonFeed.posts != null && jsonFeed.posts.size() > 0) {
                // Sorts newest first by plain string comparison of "created_time". A kept post
                // without that field has a null date and sorts after all dated posts.
                Collections.sort(jsonFeed.posts, new Comparator<Post>() {
                    @Override
                    public int compare(Post o1, Post o2) {
                        if (o1.getPublishedDate() == null || o2.getPublishedDate() == null) {
                            // Boolean.compare orders false before true, so a dated post ranks
                            // ahead of an undated one, and two undated posts compare equal.
                            return Boolean.compare(o1.getPublishedDate() == null, o2.getPublishedDate() == null);
                        }
                        // Reversed operands give descending order; string order matches time order
                        // only while all dates share one fixed-width format.
                        return o2.getPublishedDate().compareTo(o1.getPublishedDate());
                    }
                });

                // Starting at -1 makes the first increment give the newest post id 0; with three
                // posts the ids become 0, 1, 2, matching their list positions.
                int baseIndex = -1;
                for (Post item : jsonFeed.posts) {
                    baseIndex += 1;
                    item.setPostId(baseIndex);
                }
            }

            // Each paging link is set only when present; otherwise the feed keeps whatever value
            // it started with.
            if (jsonObject.has("paging")) {
                JSONObject paging = jsonObject.getJSONObject("paging");
                if (paging.has("next")) {
                    jsonFeed.setNextPageUrl(paging.getString("next"));
                }

                if (paging.has("previous")) {
                    jsonFeed.setPreviousPageUrl(paging.getString("previous"));
                }
            }
        }

        return jsonFeed;
    }

    //endregion
}
