/*
 * Builds the main screen and prints its title and the visible text found inside its cards, as a
 * quick look at the app without a device. The print method walks the view tree down from the decor
 * view.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app (not a test; the plain test run leaves it out): mvn -B -ntp test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Screens.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        print(main.getWindow().getDecorView(), false);
    }

    /**
     * Once a CardView is passed, inCard stays true for all of its descendants; text views outside
     * cards, and hidden ones, print nothing.
     */
    private static void print(View view, boolean inCard) {
        if (view instanceof TextView && inCard && view.isShown()) {
            System.out.println("Card: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), inCard || view instanceof CardView);
            }
        }
    }
}
