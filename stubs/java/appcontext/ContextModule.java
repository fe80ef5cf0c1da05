// Stands in for a library's injection module that supplies a Context.
package appcontext;

import android.content.Context;

public class ContextModule {
    public final Context value;

    public ContextModule(Context value) {
        this.value = value;
    }
}
