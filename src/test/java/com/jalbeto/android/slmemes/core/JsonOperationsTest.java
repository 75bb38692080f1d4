/*
 * Runs JsonOperations.deserialize on hand-written feed JSON. One test checks which posts it keeps,
 * their order and numbering, and the paging links. The other checks that a body whose data is not
 * an array throws.
 */
package com.jalbeto.android.slmemes.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalbeto.android.slmemes.domainEntity.JsonFeed;

import org.json.JSONException;
import org.junit.Test;

public class JsonOperationsTest {

    @Test
    public void keepsPostsWithAllIdsNewestFirstRenumberedWithTheirPagingLinks() throws JSONException {
        // The six entries cover the filters. noImage and noImageAfterB lack imageUrl, one entry
        // lacks id, and noDate lacks created_time. The test expects only a, b and noDate to
        // survive.
        JsonFeed jsonFeed = new JsonOperations().deserialize("{\"data\":["
                + "{\"id\":\"noImage\",\"pageId\":\"p\",\"created_time\":\"2020-05-04T10:00:00+0000\"},"
                + "{\"id\":\"a\",\"pageId\":\"p\",\"imageUrl\":\"u1\",\"created_time\":\"2020-05-01T10:00:00+0000\"},"
                + "{\"pageId\":\"p\",\"imageUrl\":\"noId\",\"created_time\":\"2020-05-03T10:00:00+0000\"},"
                + "{\"id\":\"b\",\"pageId\":\"p\",\"imageUrl\":\"u2\",\"created_time\":\"2020-05-02T10:00:00+0000\"},"
                + "{\"id\":\"noImageAfterB\",\"pageId\":\"p\",\"created_time\":\"2020-05-05T10:00:00+0000\"},"
                + "{\"id\":\"noDate\",\"pageId\":\"p\",\"imageUrl\":\"u3\"}"
                + "],\"paging\":{\"next\":\"older\"}}");

        assertEquals(3, jsonFeed.posts.size());
        // b, dated 2 May, comes before a, dated 1 May, so posts are sorted newest first. Post ids
        // are then renumbered from 0 in that sorted order, not taken from the JSON.
        assertEquals("u2", jsonFeed.posts.get(0).getNormalImageUrl());
        assertEquals(0, jsonFeed.posts.get(0).getPostId());
        assertEquals("u1", jsonFeed.posts.get(1).getNormalImageUrl());
        assertEquals(1, jsonFeed.posts.get(1).getPostId());
        // A post without a date is kept and comes last.
        assertEquals("u3", jsonFeed.posts.get(2).getNormalImageUrl());
        // paging.next feeds getNextPageUrl. The paging object has no previous key, and the test
        // expects null rather than an empty string.
        assertEquals("older", jsonFeed.getNextPageUrl());
        assertNull(jsonFeed.getPreviousPageUrl());
    }

    @Test(expected = JSONException.class)
    public void unreadableJsonThrows() throws JSONException {
        // A string where the data array should be is the same shape as the feed server's
        // end-of-feed reply, so deserialize throws on that reply too.
        new JsonOperations().deserialize("{\"data\":\"\"}");
    }
}
