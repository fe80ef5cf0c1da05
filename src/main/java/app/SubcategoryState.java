package app;

import java.util.ArrayList;

/** The phrasebook subcategory last opened and the sentences TextDetailsActivity shows from it. */
public final class SubcategoryState {
    public static String currentSubcategory;
    /**
     * Static, so it lives as long as the process and is shared by every screen instance.
     */
    public static ArrayList<String> texts = new ArrayList<>();

    private SubcategoryState() {
    }
}
