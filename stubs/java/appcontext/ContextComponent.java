// Stands in for a library's injected component built on a Context.
package appcontext;

import android.content.Context;

public class ContextComponent {
    public final Context value;

    public ContextComponent(Context value) {
        this.value = value;
    }
}
