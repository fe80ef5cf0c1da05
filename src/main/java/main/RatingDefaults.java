package main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The in-app review's complete listener: nothing more happens once the review flow ends. */
public final class RatingDefaults implements Function1<Boolean, Unit> {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final RatingDefaults DEFAULT = new RatingDefaults();

    @Override
    public Unit invoke(Boolean successful) {
        // The flag is not read.
        return Unit.INSTANCE;
    }
}
