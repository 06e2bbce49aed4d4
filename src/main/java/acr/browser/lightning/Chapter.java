/*
 * Holds a chapter row that ORMLite maps to a table, with the icon and content stored as byte
 * arrays and story_id linking the chapter to its story. contentCv is not persisted. Chapters sort
 * by locale-aware collation of their names.
 */
package acr.browser.lightning;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Chapter implements Comparable<Chapter> {
    @DatabaseField(generatedId = true)
    public Integer id;
    @DatabaseField
    public String name;
    public String getName() {
        return name;
    }
    public void setName(String value) {
        this.name = value;
    }
    @DatabaseField(columnName = "icon", dataType = DataType.BYTE_ARRAY)
    public byte[] icon;
    @DatabaseField
    public String description;
    @DatabaseField
    public String url;
    @DatabaseField(columnName = "story_id")
    public Integer storyId;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    public byte[] content;
    public String contentCv;

    @Override
    public int compareTo(Chapter another) {
        // This is the ordering used when CategoryFragment sorts chapter lists, and both names must
        // be set.
        return CommonUtils.COLLATOR.getCollationKey(name).compareTo(CommonUtils.COLLATOR.getCollationKey(another.name));
    }
}
