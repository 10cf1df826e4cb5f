/*
 * Shared setup for Robolectric tests of MainActivity. Before each test, the save folder is pointed
 * at a new temporary folder and the static premium flag is cleared, since static fields survive
 * between tests. start runs the activity through its full start-up and keeps the controller, so
 * the @After step can destroy it. The helpers grant permissions, advance the main looper, answer
 * the capture request and read the home list.
 */
package screen.recorder.screenshot;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as its launcher does, with its save folder in a fresh temporary folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    /**
     * JUnit creates and deletes this folder around each test, so one test's files never appear in
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshState()
    {
        // The trailing separator is needed because MainActivity appends file names directly onto
        // savePath.
        MainActivity.savePath = folder.getRoot().getPath() + File.separator;
        AppConfig.isPremium = false;
    }

    /**
     * Static so that the static start helper can set it; leave clears it, so a test that never
     * called start destroys nothing.
     */
    private static ActivityController<MainActivity> started;

    static MainActivity start()
    {
        // setup runs create, start, postCreate, resume and visible, so the fragments and the ad
        // request exist before the test body runs.
        started = Robolectric.buildActivity(MainActivity.class).setup();
        return started.get();
    }

    /**
     * Waits for the watch messages still being sent, then destroys the activity, as leaving the app does, so that it
     * lets go of the watch's messages.
     */
    @After
    public void leave() throws InterruptedException
    {
        CountDownLatch sent = new CountDownLatch(1);
        // The serial executor runs tasks in submission order, so the latch opens only after every
        // task queued before it. The wait gives up after 30 seconds without failing.
        AsyncTask.SERIAL_EXECUTOR.execute(sent::countDown);
        sent.await(30, TimeUnit.SECONDS);
        // Destroying runs onDestroy, which unregisters the watch receiver.
        if (started != null)
            started.destroy();
        started = null;
    }

    static void grantAll()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
    }

    static void idle(long millis)
    {
        // Runs the main-looper tasks due within the given time; idle(0) runs only what is already
        // due, such as posted runnables.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Grants the screen-capture request that the activity started, with a projection the framework accepts. */
    static void answerCapture(MainActivity activity)
    {
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        Binder binder = new Binder();
        // The proxy answers asBinder with the binder, boolean methods with true, int methods with
        // 0, and everything else with null.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? binder
                        : method.getReturnType() == boolean.class ? (Object) true : method.getReturnType() == int.class ? (Object) 0 : null);
        // Attaching the interface makes the binder hand the proxy back as a local object, so no
        // real IPC takes place.
        binder.attachInterface(projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        // Delivers RESULT_OK under the request's code, which runs onActivityResult.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtras(extras));
    }

    /** The names on the home list's cards, top to bottom. */
    static List<String> names(MainActivity activity)
    {
        // Lets pending layout finish first; only rows the RecyclerView has already laid out are
        // read.
        idle(0);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        return names;
    }
}
