// Stands in for the app set ID fallback source: one random ID per source, handed out as a completed task.
package appsetfallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class AppSetIdSource {
    private final String id = UUID.randomUUID().toString();

    public Task<String> requestAppSetId() {
        return Tasks.forResult(id);
    }
}
