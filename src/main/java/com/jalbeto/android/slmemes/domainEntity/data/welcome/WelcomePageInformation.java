package com.jalbeto.android.slmemes.domainEntity.data.welcome;

import java.io.Serializable;

/**
 * One tips page: its pager position and the string resources of its title and text.
 */
public class WelcomePageInformation implements Serializable {

    //region # fields

    private int pageId;
    private int titleResourceId;
    private int textResourceId;

    //endregion
    //region # constructor

    public WelcomePageInformation(int pageId, int titleResourceId, int textResourceId) {
        this.pageId = pageId;
        this.titleResourceId = titleResourceId;
        this.textResourceId = textResourceId;
    }

    //endregion
    //region # properties

    public int getPageId() {
        return pageId;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }

    public int getTextResourceId() {
        return textResourceId;
    }

    //endregion
}
