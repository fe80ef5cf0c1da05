package app.measurement;

/**
 * The app measured: its app info and the client of its measurement service.
 */
public final class MeasurementHost {
    /**
     * Each host has its own client, made along with it.
     */
    public final ServiceClient client = new ServiceClient();
    private final AppInfo appInfo;

    /**
     * The app id is fixed at creation, because AppInfo offers no setter.
     */
    public MeasurementHost(String googleAppId) {
        appInfo = new AppInfo(googleAppId);
    }

    public AppInfo appInfo() {
        return appInfo;
    }

    public static final class AppInfo {
        private final String googleAppId;

        AppInfo(String googleAppId) {
            this.googleAppId = googleAppId;
        }

        public String getGoogleAppId() {
            return googleAppId;
        }
    }
}
