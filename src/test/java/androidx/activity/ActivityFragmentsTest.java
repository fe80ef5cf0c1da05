/*
 * Tests the activity-support types ActivityLifecycleObserver, StateProvider and
 * ResultRegistryRestorer directly on Robolectric activities. The integer given to each observer or
 * provider selects what it does, and each test pins one of those modes: clearing on destroy,
 * cancelling input on stop, making sure the store exists, saving the result registry, and saving a
 * handle. TestActivity lets a test flip isChangingConfigurations. Reflection reaches the
 * view-model store and the context-aware listener set, so the effects of a single observer or
 * listener can be seen on their own.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.window.BackEvent;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentsTest {
    public static class TestActivity extends FragmentActivity {
        /**
         * Set by tests to control what isChangingConfigurations reports.
         */
        boolean changing;

        @Override
        public boolean isChangingConfigurations() {
            return changing;
        }
    }

    /**
     * Holds no state; only its identity is compared, to tell whether the store was cleared.
     */
    public static class Model extends ViewModel {
    }

    static TestActivity started() {
        return Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    @Test
    public void backEventCompatCopiesTheFourValues() {
        BackEventCompat event = new BackEventCompat(new BackEvent(12f, 34f, 0.5f, BackEvent.EDGE_RIGHT));
        // EDGE_RIGHT appears as swipeEdge=1 in the copied event's string form.
        assertEquals("BackEventCompat{touchX=12.0, touchY=34.0, progress=0.5, swipeEdge=1}", event.toString());
        assertThrows(NullPointerException.class, () -> new BackEventCompat(null));
    }

    @Test
    public void destroyObserverClearsTheStoreUnlessChangingConfigurations() {
        TestActivity activity = started();
        ActivityLifecycleObserver observer = new ActivityLifecycleObserver(activity, 0);
        Model model = new ViewModelProvider(activity).get(Model.class);
        activity.changing = true;
        // On destroy during a configuration change, mode 0 clears the available context but keeps
        // the view model.
        observer.onStateChanged(activity, Lifecycle.Event.ON_DESTROY);
        assertNull(activity.peekAvailableContext());
        assertSame(model, new ViewModelProvider(activity).get(Model.class));
        activity.changing = false;
        // Stop is ignored by mode 0, so the view model survives.
        observer.onStateChanged(activity, Lifecycle.Event.ON_STOP);
        assertSame(model, new ViewModelProvider(activity).get(Model.class));
        // A destroy that is not a configuration change clears the store, so the provider then
        // makes a new model.
        observer.onStateChanged(activity, Lifecycle.Event.ON_DESTROY);
        assertNotSame(model, new ViewModelProvider(activity).get(Model.class));
    }

    @Test
    public void stopObserverCancelsPendingInputOnTheDecorViewIfThereIsOne() {
        TestActivity activity = started();
        // A one-element array lets the anonymous view raise the count.
        int[] cancelled = {0};
        activity.setContentView(new View(activity) {
            @Override
            public void onCancelPendingInputEvents() {
                super.onCancelPendingInputEvents();
                cancelled[0]++;
            }
        });
        ActivityLifecycleObserver observer = new ActivityLifecycleObserver(activity, 1);
        observer.onStateChanged(activity, Lifecycle.Event.ON_PAUSE);
        // Pause does not cancel pending input; only stop does, once.
        assertEquals(0, cancelled[0]);
        observer.onStateChanged(activity, Lifecycle.Event.ON_STOP);
        assertEquals(1, cancelled[0]);
        TestActivity bare = Robolectric.buildActivity(TestActivity.class).get();
        // This activity was never set up, so it has no decor view, and a stop must not create one.
        new ActivityLifecycleObserver(bare, 1).onStateChanged(bare, Lifecycle.Event.ON_STOP);
        assertNull(bare.getWindow().peekDecorView());
    }

    @Test
    public void otherObserverEnsuresTheStoreAndRemovesItself() throws Exception {
        TestActivity fresh = Robolectric.buildActivity(TestActivity.class).get();
        // The store field is read by reflection to check whether it is there before and after
        // ON_CREATE.
        Field store = ComponentActivity.class.getDeclaredField("mViewModelStore");
        store.setAccessible(true);
        assertNull(store.get(fresh));
        // Mode 2 creates the store on ON_CREATE.
        new ActivityLifecycleObserver(fresh, 2).onStateChanged(fresh, Lifecycle.Event.ON_CREATE);
        assertNotNull(store.get(fresh));
        TestActivity activity = started();
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        int count = lifecycle.getObserverCount();
        // Adding the observer to a resumed lifecycle replays the earlier events to it, and mode 2
        // removes itself, so the observer count does not change.
        lifecycle.addObserver(new ActivityLifecycleObserver(activity, 2));
        assertEquals(count, lifecycle.getObserverCount());
    }

    @Test
    public void providersSaveTheRegistryAndTheHandle() {
        TestActivity activity = started();
        activity.getActivityResultRegistry().register("pick", new ActivityResultContracts.StartActivityForResult(), result -> { });
        // Mode 0 writes the registry's keys into the saved bundle, so the key registered above
        // shows up there.
        assertTrue(registeredKeys(new StateProvider(0, activity).saveState()).contains("pick"));
        SavedStateHandle handle = new SavedStateHandle();
        handle.set("word", "salem");
        // Mode 1 saves the handle's values, and a handle created from that bundle reads "salem"
        // back.
        assertEquals("salem", SavedStateHandle.createHandle(new StateProvider(1, handle).saveState(), null).get("word"));
    }

    @Test
    public void contextListenerRestoresTheRegistry() throws Exception {
        ActivityController<TestActivity> first = Robolectric.buildActivity(TestActivity.class).setup();
        first.get().getActivityResultRegistry().register("pick", new ActivityResultContracts.StartActivityForResult(), result -> { });
        Bundle saved = new Bundle();
        // The saved bundle carries the "pick" key for both passes of the loop below.
        first.saveInstanceState(saved);
        for (boolean withListener : new boolean[] {false, true}) {
            ActivityController<TestActivity> next = Robolectric.buildActivity(TestActivity.class);
            TestActivity activity = next.get();
            // The activity restores its registry itself; its own listener is taken out so ResultRegistryRestorer alone can.
            Object helper = ((ComponentActivity) activity).mContextAwareHelper;
            Field field = helper.getClass().getDeclaredField("listeners");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            Set<OnContextAvailableListener> listeners = (Set<OnContextAvailableListener>) field.get(helper);
            // This drops every listener whose class name starts with ComponentActivity's name, so
            // only the restorer that is added can restore keys.
            listeners.removeIf(l -> l.getClass().getName().startsWith(ComponentActivity.class.getName()));
            if (withListener) {
                activity.addOnContextAvailableListener(new ResultRegistryRestorer(activity));
            }
            // Creating with the saved bundle fires the context-available listeners that are still
            // registered.
            next.create(saved);
            // The key comes back only in the pass where the restorer was added.
            assertEquals(withListener, registeredKeys(new StateProvider(0, activity).saveState()).contains("pick"));
        }
    }

    static List<String> registeredKeys(Bundle state) {
        return state.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
    }
}
