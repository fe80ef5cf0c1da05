/*
 * Holds one untyped value and plays one of many roles chosen by the constructor and the integer
 * type. It can act as a dependency resolver, a content-info builder, a font content-provider
 * client, a latch released by task callbacks, an app-set-ID task continuation, a connection-pool
 * cleaner, a recycler bounds helper, an RPC stream starter, or a source of executors, handlers and
 * ad request data. Most methods cast value to the class their role expects, so each instance only
 * supports the methods of the role it was built for. The three task callbacks share one latch.
 */
package app.core;

import ads.AdRequestData;

import apicompat.ContentInfoApi;

import appcontext.ContextComponent;
import appcontext.ContextModule;

import appset.AppSetIdClient;

import appsetfallback.AppSetIdSource;

import kotlin.jvm.internal.Intrinsics;

import connection.ConnectionPool;
import connection.PooledConnection;

import content.ContentBuilder;
import content.ContentPayload;

import contentcompat.PlatformContentInfo;

import encoding.ByteEncoding;

import fonts.ContentQueryClient;

import inject.InstanceProvider;

import inputcontent.BaseInputContent;
import inputcontent.PlatformInputContent;

import measurement.AppComponent;
import app.measurement.ErrorListener;
import measurement.ErrorReporter;
import app.measurement.MeasurementApp;

import platform.ApplicationComponent;
import platform.ComponentProvider;
import platform.FontCacheWriter;
import platform.FontRequestCache;
import platform.KeyedComponent;

import recycler.BoundsCheckCallback;
import recycler.RecyclerLayoutParams;
import recycler.RecyclerLayoutState;

import rpc.CacheKey;
import rpc.RequestMetadata;

import scheduler.Listener;
import scheduler.Scheduler;

import source.ComponentSource;

import tracing.Tracer;

import transport.ClientStream;
import transport.TransportState;

import util.SocketUtils;
import util.WorkerThreadFactory;

import widget.ViewCallback;

import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ComponentHolder implements BoundsCheckCallback, InstanceProvider, Continuation, ContentQueryClient, ComponentProvider, ContentBuilder, ErrorReporter, OnSuccessListener, OnFailureListener, OnCanceledListener {
    // Selects which role this instance plays.
    public final int type;
    /**
     * The object the current role works on; its runtime class depends on the constructor and type,
     * and takeInputStream sets it back to null.
     */
    public Object value;

    public ComponentHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Type 10 unwraps a nested holder, then its ContextModule, and wraps that context in a
     * ContextComponent. Type 11 returns the module's context directly. Type 15 wraps the nested
     * holder's Application. Any other type returns value itself, so a type 19 holder yields its
     * Handler.
     */
    @Override
    public Object resolve() {
        Context context;
        switch (this.type) {
            case 10:
                context = ((ContextModule) ((ComponentHolder) this.value).value).value;
                break;
            case 11:
                return ((ContextModule) this.value).value;
            case 15:
                return new ApplicationComponent((Application) ((ComponentHolder) this.value).value);
            case 16:
                // Type 16 pairs the held source with the shared FontRequestCache key after
                // FontCacheWriter.check has seen that key.
                CacheKey key = FontRequestCache.key;
                FontCacheWriter.check(key);
                return new KeyedComponent((ComponentSource) this.value, key);
            default:
                return this.value;
        }
        // Only case 10 reaches here; every other case returns inside the switch.
        return new ContextComponent(context);
    }

    @Override
    public ContentPayload build() {
        // Needs the ContentInfo.Builder made by the ClipData constructor. setExtras, setLinkUri
        // and setFlags change that same builder, so they must run before this call for the payload
        // to carry their values.
        return new ContentPayload(new PlatformContentInfo(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.value, bundle);
    }

    @Override
    public void close() {
        // Can be null when the ContentResolver found no provider for the URI at construction.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Releases the latch made for type 27, as onFailure and onCanceled also do, so a waiter wakes
     * on any outcome.
     */
    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    public void storeAdBundle(Bundle bundle) {
        // Expects the AdRequestData created by the type 26 constructor.
        AdRequestData request = (AdRequestData) this.value;
        request.getClass();
        String name = AdMobAdapter.class.getName();
        // Stored under the adapter's class name, replacing any bundle already kept under that key.
        request.networkExtras.putBundle(name, bundle);
        // When the bundle's "_emulatorLiveAds" flag is true, the string the type 26 constructor
        // added to testDevices is removed again.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            request.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.value, uri);
    }

    @Override
    public Object then(Task task) {
        // Successful tasks pass through unchanged. Failed ones are mapped by ApiException status.
        // 43001, 43002, 43003 and 17 switch to the client's fallback source, and 43000 and 15
        // become new failed tasks with readable messages. Any other status keeps the original
        // task.
        switch (this.type) {
            case 12:
                AppSetIdClient client = (AppSetIdClient) this.value;
                if (!task.isSuccessful()) {
                    // A canceled task or one whose exception is not an ApiException is returned
                    // as it is, so the caller still sees the cancellation or the original error.
                    Object obj = task;
                    if (!task.isCanceled()) {
                        Exception exception = task.getException();
                        if (exception instanceof ApiException) {
                            int code = ((ApiException) exception).getStatusCode();
                            if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                                // For example, status 43002 returns the fallback's own
                                // requestAppSetId task instead of the failed one.
                                obj = client.fallback.requestAppSetId();
                            } else if (code == 43000) {
                                return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                            } else {
                                if (code == 15) {
                                    return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                                }
                            }
                        }
                    }
                    return obj;
                }
                return task;
            default:
                ArrayList arrayList = new ArrayList();
                // Copies the held list, so Tasks.whenAll gets the tasks present at this moment and
                // the returned task completes once each of them has completed.
                arrayList.addAll((List) this.value);
                return Tasks.whenAll(arrayList);
        }
    }

    /**
     * Removes every idle connection from the pool and closes its socket. Connections with calls in
     * progress stay in the pool.
     */
    public void closeConnections() {
        ConnectionPool connectionPool = (ConnectionPool) this.value;
        Iterator it = connectionPool.connections.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "connections.iterator()");
        while (it.hasNext()) {
            PooledConnection pooledConnection = (PooledConnection) it.next();
            Intrinsics.checkNotNullExpressionValue(pooledConnection, "connection");
            Socket socket = null;
            synchronized (pooledConnection) {
                // Only idle connections are taken out of the pool.
                if (pooledConnection.calls.isEmpty()) {
                    it.remove();
                    // Marked retired under the connection's lock so no new call is placed on it
                    // after removal.
                    pooledConnection.retired = true;
                    Socket pooledSocket = pooledConnection.socket;
                    Intrinsics.checkNotNull(pooledSocket);
                    socket = pooledSocket;
                }
            }
            if (socket != null) {
                // The socket is closed after the connection's lock is released, so the close does
                // not happen while that lock is held.
                SocketUtils.closeQuietly(socket);
            }
        }
        // The pool's scheduled work is cancelled only when nothing is left, which busy connections
        // can prevent.
        if (connectionPool.connections.isEmpty()) {
            connectionPool.listener.cancelAll();
        }
    }

    public void hideView(View view) {
        // Only a view attached to a parent is set to GONE, but the callback is notified with 0
        // either way.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((ViewCallback) this.value).notifyChanged(0);
    }

    @Override
    public View getChildAt(int index) {
        return ((RecyclerLayoutState) this.value).getChildAt(index);
    }

    @Override
    public int getParentStart() {
        // The parent's usable start is its left padding.
        return ((RecyclerLayoutState) this.value).getPaddingLeft();
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.value, flags);
    }

    // Hands the stream over once; later calls get null.
    public InputStream takeInputStream() {
        InputStream inputStream = (InputStream) this.value;
        this.value = null;
        return inputStream;
    }

    @Override
    public int getChildEnd(View view) {
        RecyclerLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        // Adds the right decoration inset and right margin to the view's right edge. For example,
        // right 200, inset 4 and margin 8 give 212.
        return view.getRight() + layoutParams.decorInsets.right + layoutParams.rightMargin;
    }

    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        // Uses the client acquired by the (Context, Uri) constructor.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so selectionArgs supplies the value for that
            // placeholder. No sort order or cancellation signal is passed.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            // A RemoteException from the provider is logged and reported to the caller as a null
            // cursor, the same as a missing client.
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void reportError(String source, int status, IOException error, byte[] response, Map headers) {
        ((ErrorListener) this.value).handleResult(source, status, error, response, headers);
    }

    @Override
    public int getParentEnd() {
        RecyclerLayoutState layoutState = (RecyclerLayoutState) this.value;
        // Width minus right padding. For example, 1080 minus 16 gives 1064.
        return layoutState.width - layoutState.getPaddingRight();
    }

    @Override
    public int getChildStart(View view) {
        RecyclerLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        // Mirrors getChildEnd on the left side. For example, left 40, inset 4 and margin 8 give
        // 28.
        return view.getLeft() - layoutParams.decorInsets.left - layoutParams.leftMargin;
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Leaves value null; the flag is not stored.
     */
    public ComponentHolder(int type, boolean flag) {
        this.type = type;
    }

    public ComponentHolder(List list) {
        // Type 29 holds a list of tasks that then(Task) combines into one task completing
        // when all of them do.
        this.type = 29;
        this.value = list;
    }

    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.value;
        // The child may be missing at that index. The detach callback and animation clearing then
        // run only for a present view, while removeViewAt runs either way.
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.onChildDetachedFromWindow(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    public void sendRequest(RequestMetadata metadata, byte[] payload) {
        Tracer.startTask();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("/");
            sb.append(((ClientStream) this.value).method.fullMethodName);
            String path = sb.toString();
            // With a payload, the stream is switched to GET and the encoded payload is appended as
            // the query. For a method named "pkg.Svc/Call" the path becomes "/pkg.Svc/Call?"
            // followed by the encoding; without a payload it stays "/pkg.Svc/Call".
            if (payload != null) {
                ((ClientStream) this.value).useGet = true;
                path = path + "?" + ByteEncoding.standard.encode(payload);
            }
            // Starting the stream under the transport state's lock keeps it from overlapping other
            // code that holds the same lock.
            synchronized (((ClientStream) this.value).state.lock) {
                TransportState.startStream(((ClientStream) this.value).state, metadata, path);
            }
        } catch (Throwable error) {
            try {
                Tracer.impl.getClass();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
        Tracer.impl.getClass();
    }

    public AppComponent createAppComponent() {
        // Built from the held Service with both optional arguments null, and checked by
        // ensureReady before the component is handed out.
        AppComponent component = MeasurementApp.obtain((Service) this.value, null, null).appComponent;
        MeasurementApp.ensureReady(component);
        return component;
    }

    public ComponentHolder(int type) {
        this.type = type;
        // Any type other than 19, 26 and 27 gets a connection pool on the shared scheduler with
        // minutes as its time unit.
        switch (type) {
            case 19:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // Before API 28 the async handler constructor is reached through reflection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // An async handler's messages are not held back by synchronization barriers in
                    // the main looper's queue.
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor cannot be reached or created, a plain main-looper
                        // Handler is used instead, which is not async.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown by the constructor itself is unwrapped: runtime
                        // exceptions and errors are rethrown as they are, and anything else is
                        // wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.value = handler;
                return;
            case 26:
                AdRequestData request = new AdRequestData();
                this.value = request;
                // This string is the one storeAdBundle removes again when the bundle's live-ads
                // flag is set.
                request.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            case 27:
                // With a count of one, the first call to onSuccess, onFailure or onCanceled
                // releases every waiter, and later calls have no effect.
                this.value = new CountDownLatch(1);
                return;
            default:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                this.value = new ConnectionPool(Scheduler.shared, timeUnit);
                return;
        }
    }

    public ComponentHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 22;
        // From API 25 the platform-backed input content is used; older versions use the base
        // implementation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.value = new PlatformInputContent(uri, clipDescription, uri2);
        } else {
            this.value = new BaseInputContent(uri, clipDescription, uri2, 10);
        }
    }

    public ComponentHolder(WorkerThreadFactory threadFactory) {
        this.type = 8;
        // Has no core threads, no thread limit and a direct-handoff queue. Each task goes straight
        // to an idle thread or a new one, and threads idle for 60 seconds end.
        this.value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    public ComponentHolder(Context context, Uri uri) {
        this.type = 13;
        // An unstable client is acquired; it may be null, which queryProvider and close both check
        // for.
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public ComponentHolder(ClipData clipData, int source) {
        this.type = 20;
        // Type 20 holds the builder that build and the setExtras, setLinkUri and setFlags setters
        // work on.
        this.value = ContentInfoApi.createBuilder(clipData, source);
    }
}
