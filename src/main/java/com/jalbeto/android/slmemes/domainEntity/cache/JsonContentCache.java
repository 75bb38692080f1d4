package com.jalbeto.android.slmemes.domainEntity.cache;

/**
 * The JSON text of one feed page, kept under the view index it was shown at.
 */
public class JsonContentCache {

    //region # fields

    private int viewIndex;
    private String jsonContent;

    //endregion
    //region # properties

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    //endregion
}
