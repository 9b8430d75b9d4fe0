package unnamed;

import androidx.databinding.BaseObservable;

/**
 * Base of the items that BindingMultiAdapter shows: the item type picks the row layout
 * (0 data row, 2 native ad, 3 header) and a header row shows its header text.
 */
public class BindableItem extends BaseObservable {
    /**
     * transient keeps both fields out of Java and Gson serialisation, so these view-only values
     * are never sent or stored. itemType starts at 0, a data row.
     */
    private transient int itemType;
    private transient String header;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
