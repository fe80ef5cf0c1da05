// Stands in for the app set ID fallback source: one random ID per source, handed out as a settled task.
package appsetfallback;

import java.util.UUID;

import tasks.TaskImpl;

public class AppSetIdSource {
    private final String id = UUID.randomUUID().toString();

    public TaskImpl requestAppSetId() {
        return new TaskImpl(id, null, false);
    }
}
