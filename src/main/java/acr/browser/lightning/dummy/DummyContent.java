package acr.browser.lightning.dummy;

/**
 * The rows that CategoryFragment lists: a story, or a chapter with its url.
 */
public class DummyContent {

    public static class DummyItem {
        public final String id;
        public final String content;
        public final String details;
        public final String categoryID;

        public DummyItem(String id, String content, String details, Integer categoryID) {
            this.id = id;
            this.content = content;
            this.details = details;
            this.categoryID = String.valueOf(categoryID);
        }

        @Override
        public String toString() {
            return content;
        }
    }
}
