/*
 * Builds the fixed list of four welcome tips pages, each pairing a pager position with the string
 * resources of its title and text. The pages are added in page id order, so each page's list index
 * equals its page id.
 */
package com.jalbeto.android.slmemes.domainEntity.data.welcome;

import com.jalbeto.android.slmemes.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The tips pages that the welcome screen shows, in pager order.
 */
public class WelcomeData implements Serializable {

    //region # fields

    public List<WelcomePageInformation> pageInformation = new ArrayList<WelcomePageInformation>();

    //endregion
    //region # constructor

    public WelcomeData() {
        // Ids run from 0 to 3 in add order; a new page must keep index and id equal.
        pageInformation.add(new WelcomePageInformation(0, R.string.WelcomePageGridTitle, R.string.WelcomePageGridText));
        pageInformation.add(new WelcomePageInformation(1, R.string.WelcomePagePagingTitle, R.string.WelcomePagePagingText));
        pageInformation.add(new WelcomePageInformation(2, R.string.WelcomePagePreviewTitle, R.string.WelcomePagePreviewText));
        pageInformation.add(new WelcomePageInformation(3, R.string.WelcomePageDrawerTitle, R.string.WelcomePageDrawerText));
    }

    //endregion
}
