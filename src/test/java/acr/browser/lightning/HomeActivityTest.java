/*
 * Robolectric tests that drive HomeActivity as a user would, through drawer picks, row taps and
 * menu items, and check the rows shown, the state left on BrowserApp, the bookmarks written and
 * the intents started. launch() builds a fresh HomeActivity for each test. After every action the
 * helpers step the drawer and the main looper, and awaitIo waits out the single io thread so
 * bookmark writes are visible before they are read.
 */
package acr.browser.lightning;

import acr.browser.lightning.database.HistoryItem;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.anthonycr.bonsai.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;
    private BrowserApp app;

    @Before
    public void launch() {
        // setup() takes the activity through create, start, resume and visible, so the first list
        // is laid out before any test reads it.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        app = (BrowserApp) home.getApplication();
        // Lets posted work and the drawer settle, so every test starts from an idle screen.
        idle();
    }

    @Test
    public void launchListsCategoriesAndTheStartStorysChapters() {
        assertEquals(home.getString(R.string.app_name), home.getSupportActionBar().getTitle());
        Menu drawer = drawerMenu();
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < drawer.size(); i++) {
            categories.add(drawer.getItem(i).getTitle().toString());
        }
        // Collator order: "Épopées" sorts as an E ahead of "fables" and "Myths"; by char codes it
        // would come last, since M (77) < f (102) < É (201).
        assertEquals(Arrays.asList("Épopées", "fables", "Myths"), categories);
        // With nothing picked yet, the rows are the chapters of the story the home screen starts
        // on, also in collator order.
        assertEquals(Arrays.asList("a nap", "Finish line", "The challenge"), rows());
    }

    @Test
    public void pickingACategoryListsItsStoriesOrItsOnlyStorysChapters() {
        DrawerLayout drawer = openDrawer();
        // Myths holds several stories, so its stories are listed; the pick also closes the drawer
        // and records the category on BrowserApp.
        pick("Myths");
        assertEquals(Arrays.asList("icarus", "Orpheus"), rows());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(1, app.getCategoryID());
        assertEquals("Myths", app.getCategory().name);

        // Épopées holds one story, so its chapters are listed at once instead of a one-row story
        // list.
        pick("Épopées");
        assertEquals(Arrays.asList("Roncevaux", "the horn"), rows());
    }

    @Test
    public void tappingAStoryListsItsChapters() {
        pick("Myths");
        tap("icarus");
        assertEquals(Arrays.asList("the sun", "Wings"), rows());
    }

    @Test
    public void openingAChapterStartsTheReaderWithItsStorysChaptersAsBookmarks() throws Exception {
        // Opening Orpheus's "The lyre" first writes other bookmarks; the asserts below find only
        // icarus's two chapters, so each opening replaces the whole bookmark set.
        pick("Myths");
        tap("Orpheus");
        tap("The lyre");
        pick("Myths");
        tap("icarus");
        tap("the sun");
        Intent reader = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reader.getComponent().getClassName());
        // icarus's chapters in shown order: index 0 is "the sun", the one opened, and 1 is
        // "Wings".
        List<Chapter> chapters = app.getChapterList();
        assertEquals(chapters.get(0).url, reader.getDataString());
        assertEquals("icarus", app.getCategoryName());
        // The bookmark writes run on the io thread, so they are awaited before being read here.
        awaitIo();
        List<HistoryItem> bookmarks = home.mBookmarkManager.getAllBookmarks();
        assertEquals(2, bookmarks.size());
        for (int i = 0; i < bookmarks.size(); i++) {
            assertEquals(chapters.get(i).name, bookmarks.get(i).getTitle());
            assertEquals(chapters.get(i).url, bookmarks.get(i).getUrl());
            // Position is the chapter's index, 0 for "the sun" and 1 for "Wings".
            assertEquals(i, bookmarks.get(i).getPosition());
        }

        // The reader gets the same intent, so its data is the opened chapter's url.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, reader).setup().get();
        // The reader reads bookmarks on io and then posts to the main thread; awaitIo and then
        // idle let both halves run before the menu is built.
        awaitIo();
        idle();
        assertEquals("icarus", main.getTitle().toString());
        assertEquals(reader.getDataString(), shadowOf(webView(main)).getLastLoadedUrl());
        // The menu is built by calling onCreateOptionsMenu directly; item ids are bookmark
        // indexes, so item 1 is "Wings".
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals("Wings", menu.getItem(1).getTitle().toString());
        // Selecting id 1 loads the url of bookmark 1, the second chapter.
        main.onOptionsItemSelected(menu.getItem(1));
        assertEquals(chapters.get(1).url, shadowOf(webView(main)).getLastLoadedUrl());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        // The first back only closes the open drawer; the second finishes the activity.
        DrawerLayout drawer = openDrawer();
        home.onBackPressed();
        // Lets the close slide finish before isDrawerOpen is checked.
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void newInstanceLaysOutAGridOfThatManyColumnsOrAPlainList() {
        // A column count above 1 gets a GridLayoutManager with that many spans; 1 gets a manager
        // that is not a grid.
        show(CategoryFragment.newInstance(3));
        assertEquals(3, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        show(CategoryFragment.newInstance(1));
        assertFalse(list().getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void rowsSortByTheCollatorNotByCharacterCodes() {
        // The input runs against the expected order; by char codes Zebra (Z is 90) would sort
        // before apple (a is 97), and Éclair (É is 201) would sort last.
        List<String> expected = Arrays.asList("apple", "Éclair", "Zebra");
        List<Category> categories = new ArrayList<>();
        List<Story> stories = new ArrayList<>();
        List<Chapter> chapters = new ArrayList<>();
        for (String name : Arrays.asList("Zebra", "Éclair", "apple")) {
            Category category = new Category();
            category.name = name;
            categories.add(category);
            Story story = new Story();
            story.name = name;
            stories.add(story);
            Chapter chapter = new Chapter();
            chapter.name = name;
            chapters.add(chapter);
        }
        // Each type sorts by its natural ordering, and all three are expected to give the same
        // collator order.
        Collections.sort(categories);
        Collections.sort(stories);
        Collections.sort(chapters);
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), categories.get(i).name);
            assertEquals(expected.get(i), stories.get(i).name);
            assertEquals(expected.get(i), chapters.get(i).name);
        }
    }

    @Test
    public void homeAndSettingsOpenTheirScreensAndTheTextSizeReachesTheReader() {
        // action_home starts HomeActivity again.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent settings = shadowOf(home).getNextStartedActivity();
        // The settings intent need not name its class, so it is resolved through the package
        // manager to find the activity that handles it.
        assertEquals(SettingsActivity.class.getName(),
                home.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        ((ListPreference) screen.findPreference(SettingsActivity.TEXT_SIZE)).setValue("150");
        // A reader built after the change reads the preference in onCreate, so its zoom is 150.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(150, webView(main).getSettings().getTextZoom());
    }

    @Test
    public void rateShareAndMoreHandTheAppsStoreLinksOn() {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_rating));
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=acr.browser.lightning", rate.getDataString());

        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // createChooser carries the send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the link is checked, not the host before it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=acr.browser.lightning"));

        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_more));
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:" + home.getString(R.string.publisher), more.getDataString());
    }

    private void idle() {
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would step it.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Ten rounds of 100 ms make one second of looper time; each round steps the drawer's
        // scroller and then runs whatever is due.
        for (int i = 0; i < 10; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Queues a no-op behind pending io work; the io executor runs one task at a time in order, so
     * once this runs all earlier work is done. It fails if that takes over 10 seconds.
     */
    private static void awaitIo() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Schedulers.io().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static android.webkit.WebView webView(MainActivity main) {
        // The reader's content view is the WebView itself, so it is child 0 of
        // android.R.id.content.
        return (android.webkit.WebView) ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    private DrawerLayout openDrawer() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    private void show(CategoryFragment fragment) {
        // Uses the tag that list() looks the fragment up by, so list() and rows() see the new
        // fragment.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainFrame, fragment, "FRAGMENT_CATEGORY").commit();
        idle();
    }

    private RecyclerView list() {
        // The fragment's root view is the RecyclerView itself.
        return (RecyclerView) home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CATEGORY").getView();
    }

    private List<String> rows() {
        RecyclerView list = list();
        List<String> rows = new ArrayList<>();
        // Only children that are laid out are read, so rows scrolled off screen would be missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private Menu drawerMenu() {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    private void pick(String category) {
        Menu drawer = drawerMenu();
        for (int i = 0; i < drawer.size(); i++) {
            MenuItem item = drawer.getItem(i);
            if (category.equals(item.getTitle().toString())) {
                // Calls the drawer's listener directly, as a tap would; a title not in the drawer
                // leaves the screen as it was.
                home.onNavigationItemSelected(item);
            }
        }
        idle();
    }

    private void tap(String row) {
        // Finds the row by its shown text; the assert names the row when it is not listed.
        int position = rows().indexOf(row);
        assertTrue(row + " is listed", position >= 0);
        list().getChildAt(position).performClick();
        idle();
    }
}
