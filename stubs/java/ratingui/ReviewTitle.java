// Stand-in for the app-rating dialog library's title option: the title text of the rating dialog.
package ratingui;

public final class ReviewTitle {
    public final String text;

    public ReviewTitle(String text) {
        this.text = text;
    }
}
