package acr.browser.lightning;

import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.database.bookmark.BookmarkModel;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.anthonycr.bonsai.Completable;
import com.anthonycr.bonsai.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The reader: shows the chapter whose url is the intent's data, titled with its story's name, and
 * offers the bookmarks (the story's chapters) in its options menu.
 */
public class MainActivity extends AppCompatActivity {
    @Inject
    BookmarkModel mBookmarkManager;
    private WebView mWebView;
    private List<HistoryItem> mBookmarks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserApp.getAppComponent().inject(this);
        mWebView = new WebView(this);
        String textSize = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(SettingsActivity.TEXT_SIZE, "100");
        mWebView.getSettings().setTextZoom(Integer.parseInt(textSize));
        setContentView(mWebView);
        setTitle(((BrowserApp) getApplication()).getCategoryName());
        mWebView.loadUrl(getIntent().getDataString());

        // Read on the io thread, so after the bookmark writes that HomeActivity queued there.
        Completable.create(() -> {
            final List<HistoryItem> bookmarks = mBookmarkManager.getAllBookmarks();
            runOnUiThread(() -> {
                mBookmarks = bookmarks;
                invalidateOptionsMenu();
            });
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A bookmark's item id is its index in mBookmarks.
        for (int i = 0; i < mBookmarks.size(); i++) {
            menu.add(Menu.NONE, i, i, mBookmarks.get(i).getTitle());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id >= 0 && id < mBookmarks.size()) {
            mWebView.loadUrl(mBookmarks.get(id).getUrl());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
