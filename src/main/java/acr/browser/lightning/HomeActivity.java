/*
 * Builds a navigation drawer from every Category row in the local database and swaps a
 * CategoryFragment into the main frame for the chosen category or story. Picking a category stores
 * its id and its looked-up Category on the BrowserApp instance. Picking a list item that carries a
 * details URL first rebuilds the bookmarks from the app's chapter list and then opens MainActivity
 * on that URL. Each database read opens its own ormlite connection source over a new DbHelper and
 * closes it in a finally block, so no connection is shared between calls.
 */
package acr.browser.lightning;

import acr.browser.lightning.database.HistoryItem;
import acr.browser.lightning.database.bookmark.BookmarkModel;
import acr.browser.lightning.dummy.DummyContent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.anthonycr.bonsai.Completable;
import com.anthonycr.bonsai.Schedulers;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, CategoryFragment.OnListFragmentInteractionListener {
    /**
     * Filled by the injection at the start of onCreate; synBookmarks reads it, so it is usable
     * only after that call.
     */
    @Inject
    BookmarkModel mBookmarkManager;
    public static final String SETTINGS_INTENT = "android.intent.action.SETTINGS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything touches mBookmarkManager.
        BrowserApp.getAppComponent().inject(this);

        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Sets the toolbar toggle icon to match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        //Open default category
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // No arguments bundle is set here, unlike the other replace calls, so this first fragment
        // receives neither categoryId nor storyId; every replace uses the same tag.
        ft.replace(R.id.mainFrame, new CategoryFragment(), "FRAGMENT_CATEGORY");
        ft.commit();

        //Menu categories
        Menu menu = navigationView.getMenu();
        DbHelper sqliteOpenHelper = new DbHelper(this);
        ConnectionSource connectionSource = new AndroidConnectionSource(sqliteOpenHelper);

        try {
            Dao<Category, String> categoryDao = DaoManager.createDao(connectionSource, Category.class);
            List<Category> categoryList = categoryDao.queryForAll();
            // Sorting by Category's own ordering keeps the drawer order independent of the row
            // order returned by the table.
            Collections.sort(categoryList);

            for (Category category : categoryList) {
                // The category's database id becomes the menu item id, which
                // onNavigationItemSelected reads back as the categoryId; a row with id 5 becomes
                // item 5.
                menu.add(Menu.NONE, category.id, Menu.NONE, category.name);
            }
        } catch (SQLException e) {
            // A failed query is only logged, and the activity still starts with whatever items
            // were added before the failure.
            e.printStackTrace();
        } finally {
            if(connectionSource != null) {
                try {
                    // Runs on both the success and failure paths, releasing the connection this
                    // method opened.
                    connectionSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first, and only a press with the drawer closed reaches the
        // default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int id = item.getItemId();
        if (id == R.id.action_home) {
            // No intent flags are added, so whether this reuses or stacks a HomeActivity depends
            // on its declared launch mode.
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            result = true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(SETTINGS_INTENT));
            result = true;
        }else if(id == R.id.action_rating){
            CommonUtils.ratingApp(this);
            result = true;
        }else if(id == R.id.action_share){
            CommonUtils.shareApp(this);
            result = true;
        }else if(id == R.id.action_more){
            CommonUtils.goToMyStore(this);
            result = true;
        }
        else {
            // Ids not matched above go to the framework's default handling, which decides the
            // returned value.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Bundle bundle = new Bundle();
        // The item id is the category id given to it in onCreate, so the new fragment is told
        // which category to load.
        bundle.putInt("categoryId", id);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        CategoryFragment fg = new CategoryFragment();
        fg.setArguments(bundle);
        ft.replace(R.id.mainFrame, fg, "FRAGMENT_CATEGORY");
        ft.commit();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        ((BrowserApp)getApplication()).setCategoryID(id);
        // setSession does a synchronous database read on the calling thread right after the id is
        // stored.
        setSession(id);
        // Makes the tapped item checkable so the drawer can mark it as selected.
        item.setCheckable(true);
        return true;
    }

    /**
     * The dao is keyed by String, so the int id is converted before lookup; when no row matches,
     * ormlite returns null and that null is stored on the app, while a SQLException leaves the
     * app's previous category unchanged.
     */
    private void setSession(final int categoryID){
        BrowserApp browserApp = (BrowserApp)getApplication();
        DbHelper sqliteOpenHelper = new DbHelper(HomeActivity.this);
        ConnectionSource connectionSource = new AndroidConnectionSource(sqliteOpenHelper);

        try {
            Dao<Category, String> categoryDao = DaoManager.createDao(connectionSource, Category.class);
            Category category = categoryDao.queryForId(String.valueOf(categoryID));
            browserApp.setCategory(category);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if(connectionSource != null) {
                try {
                    connectionSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {
        BrowserApp browserApp = (BrowserApp)getApplication();

        // A non-empty details value is treated as a URL to open; otherwise the item id is treated
        // as a story id and the list drills into that story.
        if(item.details != null && !"".equals(item.details)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setData(Uri.parse(item.details));
            // categoryID must hold a numeric string, since Integer.valueOf throws
            // NumberFormatException otherwise; the found story's name is stored on the app.
            Story story = CommonUtils.findStory(this, Integer.valueOf(item.categoryID));
            browserApp.setCategoryName(story.name);
            // The bookmark rewrite runs on the io scheduler, so it can still be in progress when
            // MainActivity starts.
            synBookmarks();
            startActivity(intent);
        } else {
            // item.id must be numeric, since parseInt throws NumberFormatException otherwise.
            int storyId = Integer.parseInt(item.id);
            Bundle bundle = new Bundle();
            bundle.putInt("storyId", storyId);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            CategoryFragment fg = new CategoryFragment();
            fg.setArguments(bundle);
            ft.replace(R.id.mainFrame, fg, "FRAGMENT_CATEGORY");
            ft.commit();
        }
    }

    /**
     * Replaces every bookmark with one per chapter in the app's chapter list, keeping list order
     * in the position field and placing all of them in the folder named by the empty string;
     * chapters A, B, C become bookmarks at positions 0, 1 and 2.
     */
    public void synBookmarks(){
        BrowserApp browserApp = (BrowserApp)getApplication();
        List<Chapter> chapterList = browserApp.getChapterList();
        List<HistoryItem> bookmarks = new ArrayList<>();
        int order = 0;
        for(Chapter chapter : chapterList){
            HistoryItem item = new HistoryItem();
            item.setTitle(chapter.name);
            item.setUrl(chapter.url);
            item.setFolder("");
            item.setPosition(order);
            item.setImageId(R.drawable.ic_bookmark);
            bookmarks.add(item);
            order++;
        }

        // One job on the io scheduler: the delete finishes before the add starts.
        Completable.create(() -> {
            // Both subscribe calls pass no callbacks, so any error from the delete or the add is
            // not reported back here.
            mBookmarkManager.deleteAllBookmarks().subscribe();
            mBookmarkManager.addBookmarkList(bookmarks).subscribe();
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }
}
