// Stands in for the Play services app set ID client: it keeps the fallback source it asks when the service fails.
package appset;

import appsetfallback.AppSetIdSource;

public class AppSetIdClient {
    public final AppSetIdSource fallback;

    public AppSetIdClient(AppSetIdSource fallback) {
        this.fallback = fallback;
    }
}
