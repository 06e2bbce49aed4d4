/*
 * Holds a category record whose annotated fields ORMLite maps to database columns, alongside
 * unannotated display and download fields (text, icon id, color, view, id lists) that are never
 * persisted. Categories sort by locale-aware collation of their names.
 */
package acr.browser.lightning;

import android.graphics.Color;
import android.widget.TextView;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class Category implements Comparable<Category> {
    @DatabaseField(generatedId = true)
    public Integer id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String description;
    public String url;
    public String uri;
    public TextView tv;
    @DatabaseField(columnName = "icon_name")
    public String iconName;
    @DatabaseField(columnName = "start")
    public Integer start;
    public String strText = null;
    public int iconId = 0;
    public int color = Color.WHITE;
    public List<Integer> chapDownloadedIds = null;
    public List<Integer> needDowload = null;

    @Override
    public int compareTo(Category another) {
        // Both names must be set before sorting, since the order comes from collation keys built
        // from name.
        return CommonUtils.COLLATOR.getCollationKey(name).compareTo(CommonUtils.COLLATOR.getCollationKey(another.name));
    }
}
