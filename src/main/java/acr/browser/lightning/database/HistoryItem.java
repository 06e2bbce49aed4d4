/*
 * Plain mutable bookmark record. Title, url and folder start as empty strings rather than null,
 * and position starts at 0.
 */
package acr.browser.lightning.database;

/**
 * A bookmark: a page's title and url, its folder and its position in the list.
 */
public class HistoryItem {
    private String mTitle = "";
    private String mUrl = "";
    private String mFolder = "";
    /**
     * Sort key: BookmarkDatabase orders rows by it, and the tests expect a chapter's index here, 0
     * for the first.
     */
    private int mPosition;
    private int mImageId;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getFolder() {
        return mFolder;
    }

    public void setFolder(String folder) {
        mFolder = folder;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setImageId(int imageId) {
        mImageId = imageId;
    }
}
