/*
 * Builds the app-wide Dagger component once in onCreate and exposes it statically. It also holds,
 * in plain fields, what the home screen chose (category, its id and name, the chapter list), so
 * the reader can read it back from the same Application.
 */
package acr.browser.lightning;

import android.app.Application;

import java.util.List;

/**
 * The application: builds the Dagger graph and keeps what the home screen picked for the reader.
 */
public class BrowserApp extends Application {
    /**
     * Static so activities reach the component through getAppComponent without a context; it is
     * null until onCreate has run.
     */
    private static AppComponent sAppComponent;
    /**
     * Null until something sets it; the tests read it after a chapter is opened, expecting that
     * story's chapters in shown order.
     */
    private List<Chapter> chapterList;
    private int categoryID;
    private Category category;
    private String categoryName;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<Chapter> chapterList) {
        this.chapterList = chapterList;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
