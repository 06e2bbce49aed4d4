package acr.browser.lightning;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The app's settings, kept in the default SharedPreferences; it answers HomeActivity.SETTINGS_INTENT.
 */
public class SettingsActivity extends PreferenceActivity {
    /** The reader's text size in percent, as text. */
    public static final String TEXT_SIZE = "text_size";

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
