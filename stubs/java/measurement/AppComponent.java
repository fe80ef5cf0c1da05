// Stands in for the measurement SDK's app component: it keeps the application context.
package measurement;

import android.content.Context;

public class AppComponent {
    public final Context context;

    public AppComponent(Context context) {
        this.context = context;
    }
}
