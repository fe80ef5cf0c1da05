// Stands in for a library's injected component built on the Application.
package platform;

import android.app.Application;

public class ApplicationComponent {
    public final Application application;

    public ApplicationComponent(Application application) {
        this.application = application;
    }
}
