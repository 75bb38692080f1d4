/*
 * Pages through the welcome screens. The WelcomeData in the constructor's Bundle supplies one
 * page-info entry per page, and getItem wraps each entry in a WelcomeFragment. getItemPosition
 * maps a fragment back to a position through its page id.
 */
package com.jalbeto.android.slmemes.controls.welcomeTabFragmentPager;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalbeto.android.slmemes.MainActivity;
import com.jalbeto.android.slmemes.domainEntity.data.welcome.WelcomeData;

import layout.WelcomeFragment;

public class WelcomeTabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    //region # fields

    private Context context;

    private WelcomeData welcomeData;

    //endregion
    //region # constructor

    public WelcomeTabFragmentPagerAdapter(FragmentManager fm, Context context, Bundle bundle) {
        super(fm);

        this.context = context;
        // The bundle must carry this entry, because getCount and getItem read pageInformation
        // without a null check.
        this.welcomeData = (WelcomeData) bundle.getSerializable(MainActivity.WelcomeDataBundleKey);
    }

    //endregion
    //region # overrides

    @Override
    public int getCount() {
        return this.welcomeData.pageInformation.size();
    }

    @Override
    public Fragment getItem(int position) {
        return WelcomeFragment.newInstance(this.welcomeData.pageInformation.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        WelcomeFragment welcomeFragment = (WelcomeFragment) object;
        // The cast relies on getItem creating only WelcomeFragment pages.
        int pageId = welcomeFragment.selectedPageInfo.getPageId();

        // A non-negative page id is used directly as the page position; a negative one gives
        // POSITION_NONE, so the pager rebuilds that page.
        if (pageId >= 0) {
            return pageId;
        }
        else {
            return POSITION_NONE;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no title text.
        return "";
    }

    //endregion
}
