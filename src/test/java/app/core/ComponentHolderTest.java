/*
 * Exercises ComponentHolder, one class whose constructor arguments and, in many cases, an integer
 * type choose what it holds and which of its methods apply. The holders under test include request
 * builders, latches, handlers, connection pools, task continuations, provider clients, content
 * builders, layout bounds, streams and component factories. Each test builds a holder, casts
 * holder.value or a method result to the expected type, and checks the effect through
 * Robolectric's Android runtime. The two nested classes give the tests a content provider that
 * echoes its query and a service that can be started.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.AdRequestData;
import appcontext.ContextComponent;
import appcontext.ContextModule;
import appset.AppSetIdClient;
import appsetfallback.AppSetIdSource;
import connection.ConnectionPool;
import connection.PooledConnection;
import contentcompat.PlatformContentInfo;
import inputcontent.PlatformInputContent;
import measurement.AppComponent;
import platform.ApplicationComponent;
import platform.FontRequestCache;
import platform.KeyedComponent;
import recycler.RecyclerLayoutParams;
import recycler.RecyclerLayoutState;
import rpc.RequestMetadata;
import source.ComponentSource;
import transport.ClientStream;

import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentHolderTest {
    /**
     * Device id that the type-26 builder puts in the request's test devices when it is built, and
     * drops once a stored bundle carries the live-ads flag.
     */
    private static final String DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";
    /**
     * Robolectric's application, used as the Context for views and provider clients.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Provider whose query returns one row in the one projected column, holding the selection and
     * the first argument joined by a space, so a test can see the selection the caller built; the
     * write methods do nothing.
     */
    public static class Fonts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {selection + " " + args[0]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Service with no binder, started by Robolectric only so createAppComponent has a Service
     * instance to take.
     */
    public static class Measured extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void role26BuilderHoldsTheEmulatorDeviceUntilLiveAdsAreAsked() {
        ComponentHolder builder = new ComponentHolder(26);
        AdRequestData request = (AdRequestData) builder.value;
        assertTrue(request.testDevices.contains(DEVICE));
        Bundle first = new Bundle();
        // A bundle without the live-ads flag is stored under the AdMob adapter's class name but
        // leaves the test device in place.
        builder.storeAdBundle(first);
        assertSame(first, request.networkExtras.getBundle(AdMobAdapter.class.getName()));
        assertTrue(request.testDevices.contains(DEVICE));
        Bundle live = new Bundle();
        live.putBoolean("_emulatorLiveAds", true);
        // The later bundle overwrites the same key, and its true _emulatorLiveAds flag removes the
        // device from the test set.
        builder.storeAdBundle(live);
        assertSame(live, request.networkExtras.getBundle(AdMobAdapter.class.getName()));
        assertFalse(request.testDevices.contains(DEVICE));
    }

    @Test
    public void role27FirstCallReleasesTheLatch() {
        // Each of the three completion paths gets a fresh holder, since a latch counts down from 1
        // only once.
        for (int call = 0; call < 3; call++) {
            ComponentHolder holder = new ComponentHolder(27);
            CountDownLatch latch = (CountDownLatch) holder.value;
            assertEquals(1, latch.getCount());
            if (call == 0) {
                holder.onSuccess("result");
            } else if (call == 1) {
                holder.onFailure(new Exception());
            } else {
                holder.onCanceled();
            }
            assertEquals(0, latch.getCount());
            // A second completion after the latch reached zero leaves it at zero rather than
            // failing.
            holder.onSuccess(null);
            assertEquals(0, latch.getCount());
        }
    }

    @Test
    public void role19HandlerRunsOnTheMainLooper() {
        Handler handler = (Handler) new ComponentHolder(19).value;
        List<Looper> ran = new ArrayList<>();
        handler.post(() -> ran.add(Looper.myLooper()));
        // The post only queues the runnable; idling the main looper runs it, and the recorded
        // looper shows where it ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Looper.getMainLooper()), ran);
    }

    @Test
    public void closeConnectionsRetiresIdleOnesAndCancelsOnlyWhenEmpty() {
        ComponentHolder holder = new ComponentHolder(0);
        ConnectionPool pool = (ConnectionPool) holder.value;
        PooledConnection idle = new PooledConnection(new Socket());
        PooledConnection busy = new PooledConnection(new Socket());
        busy.calls.add("call");
        pool.connections.addAll(Arrays.asList(idle, busy));
        // A queued listener task shows whether closeConnections cancels pending work; it stays
        // while any connection remains.
        pool.listener.tasks.add(() -> { });
        // On the first pass the idle connection, with no calls, is retired and its socket closed,
        // while the busy one keeps its socket and its place in the pool.
        holder.closeConnections();
        assertTrue(idle.retired && idle.socket.isClosed());
        assertFalse(busy.retired || busy.socket.isClosed());
        assertEquals(Arrays.asList(busy), new ArrayList<>(pool.connections));
        assertEquals(1, pool.listener.tasks.size());
        busy.calls.clear();
        // On the second pass busy has no calls, so it is closed too, the pool empties and only
        // then are the listener's tasks cleared.
        holder.closeConnections();
        assertTrue(pool.connections.isEmpty() && busy.socket.isClosed());
        assertTrue(pool.listener.tasks.isEmpty());
        // A connection with a null socket makes closeConnections throw, so every pooled connection
        // needs a socket.
        pool.connections.add(new PooledConnection(null));
        assertThrows(NullPointerException.class, holder::closeConnections);
    }

    @Test
    public void thenAsksTheFallbackForRecoverableCodesAndCombinesLists() {
        AppSetIdSource source = new AppSetIdSource();
        ComponentHolder holder = new ComponentHolder(12, new AppSetIdClient(source));
        Task<String> ok = Tasks.forResult("id");
        // A successful task is returned as the same object, not wrapped.
        assertSame(ok, holder.then(ok));
        Object id = source.requestAppSetId().getResult();
        // Each of these four status codes is answered from the fallback source, giving the same id
        // that source hands out directly.
        for (int code : new int[] {43001, 43002, 43003, 17}) {
            Task task = (Task) holder.then(Tasks.forException(new ApiException(new Status(code))));
            assertTrue(task.isSuccessful());
            assertEquals(id, task.getResult());
        }
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                ((Task) holder.then(Tasks.forException(new ApiException(new Status(43000))))).getException().getMessage());
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                ((Task) holder.then(Tasks.forException(new ApiException(new Status(15))))).getException().getMessage());
        // Any other status code, a failure that is not an ApiException, or a cancellation passes
        // through as the same task.
        for (Task task : new Task[] {Tasks.forException(new ApiException(new Status(8))),
                Tasks.forException(new IOException()), Tasks.forCanceled()}) {
            assertSame(task, holder.then(task));
        }
        IOException failure = new IOException();
        // Given a list of tasks, then combines them; the first combine still fails after the
        // failing task is removed from the list, and its failure keeps the original exception as
        // its cause.
        List<Task<?>> tasks = new ArrayList<>(Arrays.asList(ok, Tasks.forException(failure)));
        Task all = (Task) new ComponentHolder(tasks).then(null);
        tasks.remove(1);
        assertSame(failure, all.getException().getCause());
        assertTrue(((Task) new ComponentHolder(tasks).then(null)).isSuccessful());
    }

    @Test
    public void role13QueriesByNameAndAcceptsANullClient() {
        // With no provider for the authority, queryProvider answers null instead of throwing, and
        // close still works.
        ComponentHolder none = new ComponentHolder(app, Uri.parse("content://absent.fonts/list"));
        assertNull(none.queryProvider(Uri.parse("content://absent.fonts/list"), new String[] {"a"}, new String[] {"x"}));
        none.close();
        Robolectric.buildContentProvider(Fonts.class).create("test.fonts");
        Uri uri = Uri.parse("content://test.fonts/list");
        ComponentHolder client = new ComponentHolder(app, uri);
        Cursor cursor = client.queryProvider(uri, new String[] {"row"}, new String[] {"Roboto"});
        assertTrue(cursor.moveToFirst());
        // Fonts echoes the selection and the first argument, so the holder queried with the
        // selection "query = ?" and "Roboto" as its argument.
        assertEquals("query = ? Roboto", cursor.getString(0));
        client.close();
    }

    @Test
    public void role20BuildsContentWithLinkUriExtrasAndFlags() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ComponentHolder builder = new ComponentHolder(clip, ContentInfo.SOURCE_CLIPBOARD);
        Uri uri = Uri.parse("https://example.org/a");
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // Each setter goes to the wrapped builder; build returns a holder whose content wraps the
        // resulting ContentInfo.
        builder.setLinkUri(uri);
        builder.setExtras(extras);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        ContentInfo info = ((PlatformContentInfo) builder.build().content).info;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(uri, info.getLinkUri());
        assertEquals("v", info.getExtras().getString("k"));
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
    }

    @Test
    public void role22WrapsThePlatformInputContent() {
        Uri content = Uri.parse("content://images/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        // Built from a content Uri, a description and a link Uri, this holder takes type 22 and
        // wraps them as platform input content.
        ComponentHolder holder = new ComponentHolder(content, description, Uri.parse("https://example.org/1"));
        assertEquals(22, holder.type);
        PlatformInputContent input = (PlatformInputContent) holder.value;
        assertEquals(content, input.info.getContentUri());
        assertSame(description, input.info.getDescription());
        assertEquals(Uri.parse("https://example.org/1"), input.info.getLinkUri());
    }

    @Test
    public void boundsIncludeInsetsAndMargins() {
        FrameLayout parent = new FrameLayout(app);
        parent.setPadding(10, 0, 16, 0);
        parent.layout(0, 0, 300, 50);
        View child = new View(app);
        RecyclerLayoutParams params = new RecyclerLayoutParams(80, 10);
        params.leftMargin = 8;
        params.rightMargin = 8;
        params.decorInsets.set(4, 0, 4, 0);
        parent.addView(child);
        child.setLayoutParams(params);
        child.layout(20, 0, 100, 10);
        // Child left 20 minus decor inset 4 minus left margin 8 gives start 8; right 100 plus 4
        // plus 8 gives end 112; the parent starts at its left padding 10 and ends at width 300
        // minus right padding 16, which is 284.
        ComponentHolder bounds = new ComponentHolder(0, new RecyclerLayoutState(parent));
        assertEquals(8, bounds.getChildStart(child));
        assertEquals(112, bounds.getChildEnd(child));
        assertEquals(10, bounds.getParentStart());
        assertEquals(284, bounds.getParentEnd());
        assertSame(child, bounds.getChildAt(0));
    }

    @Test
    public void takeInputStreamHandsTheStreamOverOnce() {
        InputStream stream = new ByteArrayInputStream(new byte[1]);
        ComponentHolder holder = new ComponentHolder(0, stream);
        assertSame(stream, holder.takeInputStream());
        // The first take gives up the stream, so a second take returns null and only one caller
        // gets the stream.
        assertNull(holder.takeInputStream());
    }

    @Test
    public void removeChildAtDetachesClearsAnimationAndRemoves() {
        List<View> detached = new ArrayList<>();
        // Overrides the detach callback to record which child the holder detaches before removing
        // it.
        RecyclerView recycler = new RecyclerView(app) {
            @Override
            public void onChildDetachedFromWindow(View child) {
                detached.add(child);
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(app));
        View child = new View(app);
        recycler.addView(child, new RecyclerView.LayoutParams(10, 10));
        // An animation is set so the test can see removeChildAt clear it.
        child.setAnimation(new AlphaAnimation(0, 1));
        new ComponentHolder(0, recycler).removeChildAt(0);
        assertEquals(Arrays.asList(child), detached);
        assertNull(child.getAnimation());
        assertEquals(0, recycler.getChildCount());
    }

    @Test
    public void hideViewHidesOnlyAttachedViewsAndAlwaysNotifies() {
        List<Integer> changes = new ArrayList<>();
        // The method reference turns the list's add into the ViewCallback, so the list records
        // each value the holder reports.
        ComponentHolder holder = new ComponentHolder(0, (widget.ViewCallback) changes::add);
        View attached = new View(app);
        new FrameLayout(app).addView(attached);
        View loose = new View(app);
        holder.hideView(attached);
        holder.hideView(loose);
        assertEquals(View.GONE, attached.getVisibility());
        assertEquals(View.VISIBLE, loose.getVisibility());
        // Only the view with a parent is set to GONE, but the callback gets 0 for both calls.
        assertEquals(Arrays.asList(0, 0), changes);
    }

    @Test
    public void sendRequestPutsThePayloadInAGetPath() {
        RequestMetadata metadata = new RequestMetadata();
        ClientStream get = new ClientStream("svc/Get");
        new ComponentHolder(0, get).sendRequest(metadata, new byte[] {1, 2, 3});
        assertTrue(get.useGet);
        // The path is the method name with a leading slash and, on this GET call, the encoded
        // payload after a '?'.
        assertEquals("/svc/Get?AQID", get.state.path);
        assertSame(metadata, get.state.metadata);
        ClientStream post = new ClientStream("svc/Put");
        new ComponentHolder(0, post).sendRequest(metadata, null);
        // A null payload leaves useGet false and adds no query to the path.
        assertFalse(post.useGet);
        assertEquals("/svc/Put", post.state.path);
    }

    @Test
    public void resolveBuildsEachComponent() {
        // Type 11 resolves a ContextModule to its application; type 10 wraps what another holder
        // resolves in a ContextComponent, and type 15 wraps it in an ApplicationComponent.
        ComponentHolder module = new ComponentHolder(11, new ContextModule(app));
        assertSame(app, module.resolve());
        assertSame(app, ((ContextComponent) new ComponentHolder(10, module).resolve()).value);
        assertSame(app, ((ApplicationComponent) new ComponentHolder(15, new ComponentHolder(0, app)).resolve()).application);
        ComponentSource source = new ComponentSource() { };
        // Type 16 pairs the source with the shared FontRequestCache key; type 3 hands the source
        // back unchanged.
        KeyedComponent keyed = (KeyedComponent) new ComponentHolder(16, source).resolve();
        assertSame(source, keyed.source);
        assertSame(FontRequestCache.key, keyed.key);
        assertSame(source, new ComponentHolder(3, source).resolve());
    }

    @Test
    public void reportErrorHandsOnToTheListener() {
        List<Object> seen = new ArrayList<>();
        IOException error = new IOException();
        byte[] body = {7};
        Map<String, String> headers = new HashMap<>();
        // The listener gets all five arguments unchanged and in the same order.
        new ComponentHolder(0, (app.measurement.ErrorListener) (s, status, e, response, h) -> seen.addAll(Arrays.asList(s, status, e, response, h)))
                .reportError("upload", 503, error, body, headers);
        assertArrayEquals(new Object[] {"upload", 503, error, body, headers}, seen.toArray());
    }

    @Test
    public void createAppComponentReturnsTheProcessComponent() {
        Service service = Robolectric.setupService(Measured.class);
        AppComponent component = new ComponentHolder(0, service).createAppComponent();
        assertNotNull(component);
        // A holder of another type over the same service gets the same component instance.
        assertSame(component, new ComponentHolder(1, service).createAppComponent());
        assertEquals(app.getPackageName(), component.context.getPackageName());
    }
}
