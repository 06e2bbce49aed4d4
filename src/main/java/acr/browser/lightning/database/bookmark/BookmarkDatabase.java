/*
 * SQLite-backed BookmarkModel with one table of title, url, folder and position, and an id SQLite
 * assigns. The writes return Completables that touch the database only when subscribed, while
 * getAllBookmarks reads at once on the caller's thread and returns rows by position.
 */
package acr.browser.lightning.database.bookmark;

import acr.browser.lightning.database.HistoryItem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.anthonycr.bonsai.Completable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the bookmarks in a SQLite table of their own.
 */
public class BookmarkDatabase extends SQLiteOpenHelper implements BookmarkModel {
    private static final String DATABASE_NAME = "bookmarkManager";
    private static final String TABLE_BOOKMARK = "bookmark";

    public BookmarkDatabase(Context context) {
        // Version 1 with an empty onUpgrade, so the table's shape is set only in onCreate.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id INTEGER PRIMARY KEY aliases the rowid, so inserts that leave id out get the next
        // number.
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARK + " (id INTEGER PRIMARY KEY, title TEXT, url TEXT,"
                + " folder TEXT, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public Completable deleteAllBookmarks() {
        // A null where clause deletes every row.
        return Completable.create(() -> getWritableDatabase().delete(TABLE_BOOKMARK, null, null));
    }

    @Override
    public Completable addBookmarkList(final List<HistoryItem> bookmarks) {
        return Completable.create(() -> {
            SQLiteDatabase db = getWritableDatabase();
            // One transaction for the whole list: if anything throws before
            // setTransactionSuccessful, endTransaction rolls every insert back; it also saves a
            // commit per row.
            db.beginTransaction();
            try {
                for (HistoryItem item : bookmarks) {
                    ContentValues values = new ContentValues();
                    values.put("title", item.getTitle());
                    values.put("url", item.getUrl());
                    values.put("folder", item.getFolder());
                    values.put("position", item.getPosition());
                    db.insert(TABLE_BOOKMARK, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        });
    }

    @Override
    public List<HistoryItem> getAllBookmarks() {
        List<HistoryItem> bookmarks = new ArrayList<>();
        // Sorted by the position column ascending; rows with equal positions come back in no set
        // order.
        Cursor cursor = getReadableDatabase().query(TABLE_BOOKMARK, null, null, null, null, null, "position");
        // The cursor starts before the first row, so an empty table gives an empty list.
        while (cursor.moveToNext()) {
            HistoryItem item = new HistoryItem();
            item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
            item.setFolder(cursor.getString(cursor.getColumnIndexOrThrow("folder")));
            item.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("position")));
            bookmarks.add(item);
        }
        cursor.close();
        return bookmarks;
    }
}
