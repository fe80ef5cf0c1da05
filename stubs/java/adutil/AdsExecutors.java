// Stand-in for the Mobile Ads SDK's executors: the background one.
package adutil;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class AdsExecutors {
    public static final Executor background = ForkJoinPool.commonPool();
}
