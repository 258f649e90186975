/*
 * Pairs a title with body text; note the constructor takes the title first, then the text.
 */
package zalrovan.muslim.data;

public class BookmarkListContent {

    private String textTitle;
    private String textContent;

    public BookmarkListContent(String title, String text){
        this.textContent = text;
        this.textTitle = title;
    }

    public String getTitle(){
        return textTitle;
    }

    public String getContents(){
        return textContent;
    }
}
