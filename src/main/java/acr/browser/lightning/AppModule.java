/*
 * Dagger module that supplies the app's one BookmarkModel, a BookmarkDatabase opened with the
 * application as its context.
 */
package acr.browser.lightning;

import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.database.bookmark.BookmarkModel;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final BrowserApp mApp;

    public AppModule(BrowserApp app) {
        mApp = app;
    }

    @Provides
    @Singleton
    BookmarkModel provideBookmarkModel() {
        return new BookmarkDatabase(mApp);
    }
}
