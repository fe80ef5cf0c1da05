package app.http;

/**
 * A media type as written, such as "text/plain; charset=UTF-8": the type, then parameters
 * written name=value, each after a ';'.
 */
public final class ContentType {
    private final String value;

    public ContentType(String value) {
        this.value = value;
    }

    /** The value of the named parameter, the name compared ignoring case, or null when absent. */
    public String parameter(String name) {
        for (String part : value.split(";")) {
            int equals = part.indexOf('=');
            if (equals > 0 && part.substring(0, equals).trim().equalsIgnoreCase(name)) {
                return part.substring(equals + 1).trim();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
