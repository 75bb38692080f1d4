/*
 * Holds one grid image's display number, title and image URL; PostGridViewAdapter reads the number
 * and the URL.
 */
package com.jalbeto.android.slmemes.domainEntity;

public class ImageItem  {

    //region # fields

    private int imageNumber;
    private String title;
    private String normalImageUrl;

    //endregion
    //region # constructor

    public ImageItem(int imageNumber, String title, String normalImageUrl) {
        // The number and URL are fixed after construction; only the title has a setter.
        this.imageNumber = imageNumber;
        this.title = title;
        this.normalImageUrl = normalImageUrl;
    }

    //endregion
    //region # properties

    public int getImageNumber() {
        return imageNumber;
    }

    public String getNormalImageUrl() {
        return normalImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //endregion
}
