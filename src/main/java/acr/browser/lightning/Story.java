/*
 * Maps one story row through ormlite annotations, with an optional icon kept as a byte-array
 * column. Stories sort by name through the shared collator in CommonUtils, so the order follows
 * the collator's rules rather than raw character codes.
 */
package acr.browser.lightning;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Story implements Comparable<Story> {
    @DatabaseField(generatedId = true)
    public Integer id;
    @DatabaseField(columnName = "start")
    public Integer start;
    @DatabaseField(columnName = "category_id")
    public Integer categoryId;
    @DatabaseField
    public String name;
    @DatabaseField
    public String url;
    @DatabaseField
    public String description;
    @DatabaseField
    public String author;
    @DatabaseField
    public String content;
    @DatabaseField(columnName = "icon_name")
    public String iconName;
    @DatabaseField(columnName = "icon", dataType = DataType.BYTE_ARRAY)
    public byte[] icon;

    /**
     * These two fields have no DatabaseField annotation, so ormlite does not persist them and they
     * start as 0 and null on loaded rows.
     */
    public int level;
    public String uri;

    @Override
    public int compareTo(Story o) {
        return CommonUtils.COLLATOR.getCollationKey(this.name)
                        .compareTo(CommonUtils.COLLATOR.getCollationKey(o.name));
    }
}
