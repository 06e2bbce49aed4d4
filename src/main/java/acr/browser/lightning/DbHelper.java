package acr.browser.lightning;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Scanner;

/**
 * The app's own database of categories, stories and chapters, filled from res/raw/stories.sql.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "stories.db";
    private static final int DATABASE_VERSION = 1;
    private final Context mContext;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Scanner scanner = new Scanner(mContext.getResources().openRawResource(R.raw.stories), "UTF-8");
        // execSQL runs one statement at a time; the file ends each one with ';' at a line's end.
        scanner.useDelimiter(";\\s*\\n");
        while (scanner.hasNext()) {
            db.execSQL(scanner.next());
        }
        scanner.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
