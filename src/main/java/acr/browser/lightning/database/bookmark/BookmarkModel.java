package acr.browser.lightning.database.bookmark;

import acr.browser.lightning.database.HistoryItem;

import com.anthonycr.bonsai.Completable;

import java.util.List;

/**
 * The bookmark store. The Completables do their work when subscribed.
 */
public interface BookmarkModel {
    Completable deleteAllBookmarks();

    Completable addBookmarkList(List<HistoryItem> bookmarks);

    /** Reads every bookmark in position order, on the calling thread. */
    List<HistoryItem> getAllBookmarks();
}
