/*
 * Pages through the posts of a JsonFeed taken from the constructor's Bundle, creating one
 * PostDisplayFragment per post with the shared view index and the post count. getCount and getItem
 * both go through getPostCount, which counts a missing feed or post list as zero. getItemPosition
 * answers with the post id held by the fragment. When those ids are list indexes, as
 * JsonOperations.deserialize sets them, this matches the positions getItem uses.
 */
package com.jalbeto.android.slmemes.controls.postTabFragmentPager;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalbeto.android.slmemes.MainActivity;
import com.jalbeto.android.slmemes.domainEntity.JsonFeed;

import layout.PostDisplayFragment;

public class PostTabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    //region # fields

    private Context context;
    private int viewIndex;
    private JsonFeed jsonFeed;

    //endregion
    //region # constructor

    public PostTabFragmentPagerAdapter(FragmentManager fm, Context context, Bundle bundle) {
        super(fm);

        this.context = context;

        // If the feed key is missing, jsonFeed is null and getPostCount reports zero pages.
        this.jsonFeed = (JsonFeed) bundle.getSerializable(MainActivity.JsonFeedKey);
        this.viewIndex = bundle.getInt(MainActivity.ViewIndexKey);
    }

    //endregion
    //region # overrides

    @Override
    public int getCount() {
        return getPostCount();
    }

    @Override
    public Fragment getItem(int position) {
        int postsCount = getPostCount();

        if (postsCount >= 0) {
            // The position indexes straight into the posts list.
            return PostDisplayFragment.newInstance(
                    this.jsonFeed.posts.get(position),
                    this.viewIndex,
                    postsCount);
        }

        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object != null){

            // The cast relies on getItem creating only PostDisplayFragment pages.
            PostDisplayFragment postDisplayFragment = (PostDisplayFragment) object;

            if (postDisplayFragment.selectedPost != null) {
                int postId = postDisplayFragment.selectedPost.getPostId();

                // A negative id, or a fragment with no post, falls through to POSITION_NONE, which
                // tells the pager to drop and recreate that page.
                if (postId >= 0) {
                    return postId;
                }
            }
        }

        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no title text.
        return "";
    }

    //endregion
    //region # helper methods

    private int getPostCount() {
        int postsCount = 0;

        if (this.jsonFeed != null && this.jsonFeed.posts != null) {
            postsCount = this.jsonFeed.posts.size();
        }

        return postsCount;
    }

    //endregion
}
