package companions;

/** The consent manager's companion: the lock its shared instance is created under. */
public final class ConsentManagerCompanion {
}
