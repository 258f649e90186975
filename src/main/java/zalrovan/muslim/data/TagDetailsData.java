/*
 * Holds a tag's id and name with a selection flag. The int argument gives true only when it equals
 * 1, and setSelected can change the flag later.
 */
package zalrovan.muslim.data;

public class TagDetailsData {

    private int id;
    private String tagName;
    private boolean isSelected;


    public TagDetailsData(int id, String tagName, int isSelected) {
        this.id = id;
        this.tagName = tagName;
        this.isSelected = isSelected == 1;
    }

    public int getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
