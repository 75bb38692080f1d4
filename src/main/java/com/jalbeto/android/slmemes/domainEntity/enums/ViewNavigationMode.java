package com.jalbeto.android.slmemes.domainEntity.enums;

/**
 * Which feed page a load goes to: the current one, a newer (Next) or older (Previous) one, or
 * back to the last page with posts after the end of the feed.
 */
public enum ViewNavigationMode {
    Current,
    Next,
    Previous,
    Last
}
