/*
 * Static helpers: a one-off lookup of a Story row through ORMLite on the app's own database, and
 * three intents that open this app's store page, share its store link, or search the publisher's
 * apps.
 */
package acr.browser.lightning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;

import java.io.IOException;
import java.sql.SQLException;
import java.text.Collator;

public class CommonUtils {
    /** Orders the names of categories, stories and chapters as the user's language does. */
    public static final Collator COLLATOR = Collator.getInstance();

    /**
     * Opens a fresh connection for each call and closes it in finally. Returns null both when no
     * row has that id and when the query throws SQLException.
     */
    public static Story findStory(Context context, int storyId) {
        ConnectionSource connectionSource = new AndroidConnectionSource(new DbHelper(context));
        try {
            Dao<Story, String> storyDao = DaoManager.createDao(connectionSource, Story.class);
            // The Dao's id type is String, so the int id is turned into text first, e.g. 42
            // becomes "42".
            return storyDao.queryForId(String.valueOf(storyId));
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                connectionSource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void ratingApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /**
     * The plain-text send is wrapped in a chooser titled by action_share, so the user picks the
     * app that shares it.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.action_share)));
    }

    public static void goToMyStore(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + activity.getString(R.string.publisher))));
    }
}
