/*
 * Hosts the whole app and drives capture. onCreate restores the premium flag, starts billing
 * setup, wires the toolbar and drawer, measures the screen and chooses the capture path. With a
 * MediaProjectionManager (Lollipop and up), a confirmation intent is requested, and once it is
 * granted a virtual display feeds a MediaRecorder or an ImageReader. Without one, screenrecord
 * runs as root. isRecording and keepRecording are shared by the buttons, countdowns, timers and
 * listeners so that captures do not overlap.
 */
package screen.recorder.screenshot;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import screen.recorder.screenshot.billing.BillingClient;
import screen.recorder.screenshot.billing.BillingPurchase;
import screen.recorder.screenshot.billing.InventoryCallback;
import screen.recorder.screenshot.fragment.HomeFragment;
import screen.recorder.screenshot.fragment.SettingsFragment;
import screen.recorder.screenshot.navigation.MainNavigator;

/**
 * The app's start: toolbar, navigation drawer and the fragment container, the record button and
 * the screenshot button; it records the screen through MediaProjection, or through screenrecord as
 * root where there is none.
 */
public class MainActivity extends AppCompatActivity implements MainNavigator, ItemTapListener
{
    /**
     * Public and mutable so tests can point it elsewhere, and computed once when the class loads.
     * It must end in a separator, because file names are appended to it directly.
     */
    public static String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ScreenRecorder" + File.separator;

    /**
     * Request codes that let onActivityResult tell a recording grant from a screenshot grant.
     */
    static final int RECORD_REQUEST = 1000;
    static final int SCREENSHOT_REQUEST = 1001;
    /**
     * Countdown length in milliseconds, handed to the countdown timers together with a 1000 ms
     * interval.
     */
    static final long COUNTDOWN = 3000L;

    BillingClient billingClient;
    InventoryCallback billingCallback = new PremiumCheckListener(this);
    SharedPreferences prefs;
    Toast toast;
    ActionBarDrawerToggle drawerToggle;
    Uri shareUri;
    String watchNodeId;
    MediaProjectionManager projectionManager;
    MediaProjection mediaProjection;
    VirtualDisplay virtualDisplay;
    int screenWidth;
    int screenHeight;
    int screenDensity;
    MediaRecorder mediaRecorder;
    /**
     * Cleared by startCountdown, and set back to true when root recording starts or a capture
     * request is refused.
     */
    boolean keepRecording = true;
    /**
     * Busy flag shared by recording and screenshots. It is set before the capture request, so
     * takeScreenshot returns early while either one is pending.
     */
    boolean isRecording;
    /**
     * Locale.US keeps the digits ASCII whatever the device locale, giving names like
     * recording_yyyyMMdd_HHmmss.mp4.
     */
    SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    /**
     * Path of the latest recording; showScreenshotNotification also shows it as its text.
     */
    String outputFilePath;
    ImageReader imageReader;
    ImageButton recordButton;
    NotificationManager notificationManager;
    InterstitialAd interstitialAd;
    /**
     * Registered in onCreate and unregistered in onDestroy, so watch messages arrive only while
     * this activity exists.
     */
    WearMessageReceiver wearMessageReceiver = new WearMessageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The stored flag, false by default, is read before billing setup finishes, so the screen
        // starts from the last known premium state.
        this.prefs = getSharedPreferences("RecRecorder", MODE_PRIVATE);
        AppConfig.isPremium = this.prefs.getBoolean("premium", false);
        this.billingClient = new BillingClient();
        this.billingClient.startSetup(new BillingSetupListener(this));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerToggle = new SimpleDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(this.drawerToggle);
        // post defers the runnable until the drawer layout is attached and its queue runs.
        drawerLayout.post(new MainRunnable(this));
        FragmentDrawer drawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // Must follow setContentView, because setUp finds the drawer fragment's view by id in this
        // activity.
        drawer.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);
        drawer.setDrawerListener(this);

        // The virtual display, the ImageReader and the video size all use these values; for
        // example, a 1080x1920 screen records 1080x1920 video.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.screenDensity = metrics.densityDpi;
        // Below Lollipop, projectionManager stays null, and that null is what later sends
        // recording down the root screenrecord path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            this.projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        else
            findViewById(R.id.screenshot_button).setVisibility(View.GONE);
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        this.recordButton = (ImageButton) findViewById(R.id.record_button);
        this.recordButton.setOnClickListener(new RecordClickListener(this));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.wearMessageReceiver, new IntentFilter(WearListenerService.ACTION));

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdListener(new AdLoadListener(this));
        // Loading starts here; showInterstitialIfReady shows the ad only after loading has
        // finished.
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // A plain commit is fine here, because onCreate runs before any state has been saved.
        showFragment(HomeFragment.newInstance(), false);
    }

    @Override
    protected void onDestroy()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.wearMessageReceiver);
        super.onDestroy();
    }

    // Adds the permission to the list when it is not granted yet.
    boolean addPermission(List<String> permissions, String permission)
    {
        // Returns true when the permission is already granted; otherwise it appends it and returns
        // false, so one list can gather every missing permission.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        permissions.add(permission);
        return false;
    }

    // A message with OK and Cancel; OK goes to the listener.
    void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener)
    {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, okListener).setNegativeButton(android.R.string.cancel, null).show();
    }

    void showToast(String text)
    {
        // Cancelling the previous toast makes the new text replace it at once instead of queueing
        // behind it.
        if (this.toast != null)
            this.toast.cancel();
        this.toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        this.toast.show();
    }

    boolean isPremiumPayload(BillingPurchase purchase)
    {
        // Compares against the payload that showBuyDialog passes to the purchase flow. Because
        // equals is called on the literal, a null payload simply gives false.
        return "premium".equals(purchase.getDeveloperPayload());
    }

    void startBackgroundTask(String node, String message)
    {
        new WearMessageTask(this, node, message).execute();
    }

    void showFragment(Fragment fragment, boolean allowStateLoss)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment);
        // The stop methods pass true because they may run after the activity has saved its state,
        // where a plain commit throws IllegalStateException.
        if (allowStateLoss)
            transaction.commitAllowingStateLoss();
        else
            transaction.commit();
    }

    // The recording time limit in milliseconds, from the duration setting (seconds).
    int recordingLimit()
    {
        // The default "180" gives 180 * 1000 = 180000 ms. A stored value that is not an integer
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("duration", "180")) * 1000;
    }

    void startCountdown()
    {
        // Taps are ignored until the recording has started.
        this.keepRecording = false;
        // Uses the same null check as startRecording; both timers run for 3000 ms in 1000 ms
        // steps.
        if (this.projectionManager != null)
            new RecordCountdownTimer(this, COUNTDOWN, 1000L).start();
        else
            new RootCountdownTimer(this, COUNTDOWN, 1000L).start();
    }

    void startRecording()
    {
        new File(savePath).mkdirs();
        // Set before the system dialog appears, so takeScreenshot is blocked while the user is
        // still answering it.
        this.isRecording = true;
        if (this.projectionManager != null)
        {
            // The projection path continues in onActivityResult under RECORD_REQUEST; nothing is
            // recorded until capture is granted.
            startActivityForResult(this.projectionManager.createScreenCaptureIntent(), RECORD_REQUEST);
            return;
        }
        this.outputFilePath = savePath + "recording_" + this.timestampFormat.format(new Date()) + ".mp4";
        // screenrecord writes straight to this file; the shell call runs on its own thread, off
        // the main thread.
        new Thread(new RootCommandRunnable("screenrecord " + this.outputFilePath)).start();
        // Uses the same limit that configureRecorder gives MediaRecorder, 180000 ms by default.
        new RecordStopTimer(this, recordingLimit(), 1000L).start();
        this.keepRecording = true;
        setStopIcon();
    }

    public void takeScreenshot(View view)
    {
        // Because isRecording is shared, a screenshot cannot start during a recording or while
        // another screenshot is still pending.
        if (this.isRecording)
            return;
        new File(savePath).mkdirs();
        this.isRecording = true;
        // projectionManager is non-null only from Lollipop on, which is also where the screenshot
        // button stays visible.
        startActivityForResult(this.projectionManager.createScreenCaptureIntent(), SCREENSHOT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A refusal of either request clears both flags, so the button and the screenshot work
        // again.
        if (resultCode != RESULT_OK)
        {
            this.isRecording = false;
            this.keepRecording = true;
        }
        else if (requestCode == RECORD_REQUEST)
        {
            // The grant's result code and data go to the timer instead of being used now.
            new ProjectionStartTimer(this, COUNTDOWN, 1000L, resultCode, data).start();
        }
        else if (requestCode == SCREENSHOT_REQUEST)
        {
            // The reader holds at most two images at screen size in RGBA_8888. With a null
            // handler, ScreenshotImageListener is called on this thread's looper.
            this.mediaProjection = this.projectionManager.getMediaProjection(resultCode, data);
            this.imageReader = ImageReader.newInstance(this.screenWidth, this.screenHeight, PixelFormat.RGBA_8888, 2);
            // The display is created without a surface and only then pointed at the reader, the
            // same two steps that recording uses.
            this.virtualDisplay = createVirtualDisplay();
            this.virtualDisplay.setSurface(this.imageReader.getSurface());
            this.imageReader.setOnImageAvailableListener(new ScreenshotImageListener(this), null);
        }
    }

    // The display mirrors the screen; its surface is set by the recorder or the image reader.
    VirtualDisplay createVirtualDisplay()
    {
        // Newer platform releases reject createVirtualDisplay unless a callback is registered
        // first; this empty callback meets that rule.
        this.mediaProjection.registerCallback(new MediaProjection.Callback() {}, null);
        // Size and density match the real screen. Because the surface is null, no frames go
        // anywhere until setSurface is called.
        return this.mediaProjection.createVirtualDisplay("MainActivity", this.screenWidth, this.screenHeight, this.screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, null, null, null);
    }

    void configureRecorder()
    {
        this.outputFilePath = savePath + "recording_" + this.timestampFormat.format(new Date()) + ".mp4";
        this.mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: sources, then output format, then file, size and
        // encoders, then prepare. Setting an encoder before the format throws
        // IllegalStateException.
        this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        this.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        this.mediaRecorder.setOutputFile(this.outputFilePath);
        this.mediaRecorder.setVideoSize(this.screenWidth, this.screenHeight);
        this.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The bit rate is in bits per second, so 6000000 is 6 Mbit/s at 30 frames per second.
        this.mediaRecorder.setVideoEncodingBitRate(6000000);
        this.mediaRecorder.setVideoFrameRate(30);
        // When this limit is reached, MediaRecorder reports it through RecorderInfoListener.
        this.mediaRecorder.setMaxDuration(recordingLimit());
        this.mediaRecorder.setOnInfoListener(new RecorderInfoListener(this));
        try
        {
            this.mediaRecorder.prepare();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // getSurface is valid only after prepare; from this point the virtual display renders into
        // the encoder.
        this.virtualDisplay.setSurface(this.mediaRecorder.getSurface());
    }

    void setStopIcon()
    {
        this.recordButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    void showRecordingNotification()
    {
        // Id 1 is ongoing, so it cannot be swiped away; stopRecording cancels the same id.
        this.notificationManager.notify(1, new NotificationCompat.Builder(this).setSmallIcon(android.R.drawable.presence_video_online)
                .setContentTitle(getString(R.string.recording)).setOngoing(true).build());
    }

    void showScreenshotNotification()
    {
        // Id 2 differs from the recording notification, so both can show at once, and nothing in
        // this class cancels this one.
        this.notificationManager.notify(2, new NotificationCompat.Builder(this).setSmallIcon(android.R.drawable.ic_menu_camera)
                .setContentTitle(getString(R.string.screenshot_saved)).setContentText(this.outputFilePath).build());
    }

    void stopRecording()
    {
        // Root recordings have no recorder, display or projection to release, so they take the
        // separate path.
        if (this.projectionManager == null)
        {
            stopRootRecording();
            return;
        }
        this.isRecording = false;
        try
        {
            // stop throws RuntimeException when no valid data was captured, for example right
            // after start. It is caught so the release steps below still run.
            this.mediaRecorder.stop();
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
        // Releases in order: the recorder, then the display, then the projection.
        this.mediaRecorder.release();
        this.virtualDisplay.release();
        this.mediaProjection.stop();
        this.recordButton.setImageResource(android.R.drawable.ic_media_play);
        this.notificationManager.cancel(1);
        // The scan adds the finished file to the media store; MediaScanListener receives the
        // outcome.
        MediaScannerConnection.scanFile(this, new String[]{this.outputFilePath}, null, new MediaScanListener(this));
        // Allows state loss because this can run from timers or listeners after the activity has
        // stopped.
        showFragment(HomeFragment.newInstance(), true);
    }

    void stopRootRecording()
    {
        this.isRecording = false;
        // SIGINT lets screenrecord finish the file.
        new Thread(new RootCommandRunnable("pkill -2 screenrecord")).start();
        this.recordButton.setImageResource(android.R.drawable.ic_media_play);
        showFragment(HomeFragment.newInstance(), true);
    }

    @Override
    public void onItemTap(View view, int position)
    {
        // Positions follow the drawer's four rows: home, settings, sharing the store page, and
        // mail. Any other position does nothing.
        switch (position)
        {
            case 0:
                showFragment(HomeFragment.newInstance(), false);
                break;
            case 1:
                SettingsFragment settings = SettingsFragment.newInstance();
                // The navigator is set before the fragment is shown, so settings can call back
                // into this activity, for example to reach showBuyDialog.
                settings.setNavigator(this);
                showFragment(settings, false);
                break;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, getString(R.string.share)));
                break;
            case 3:
                // The mailto URI has no address; only the subject, the app name, is filled in.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
                break;
            default:
                break;
        }
    }

    @Override
    public void showBuyDialog()
    {
        Log.d("Recorder", "showBuyDialog is premium? " + AppConfig.isPremium);
        try
        {
            // The payload "premium" passed here is the same one isPremiumPayload checks later. Any
            // exception is logged and turned into the account_error toast.
            this.billingClient.launchPurchaseFlow(this, "pro_version", 10001, new PurchaseFinishedListener(this), "premium");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            showToast(getString(R.string.account_error));
        }
    }

    @Override
    public BillingClient getBillingClient()
    {
        return this.billingClient;
    }

    @Override
    public Bitmap createVideoThumbnail(String path)
    {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    @Override
    public Bitmap createImageThumbnail(String path)
    {
        // Decodes the whole image first, then centre-crops and scales it to 256 x 256.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), 256, 256);
    }

    @Override
    public void shareVideo(String path)
    {
        // Only the extension decides the type: shot.png is sent as image/png, while clip.mp4 or
        // any other name goes as video/mp4.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(path.endsWith(".png") ? "image/png" : "video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void previewVideo(String path)
    {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "video/mp4"));
    }

    @Override
    public void previewScreenshot(String path)
    {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "image/png"));
    }

    @Override
    public void showInterstitialIfReady()
    {
        // Safe to call at any time, since nothing happens until the ad has loaded.
        if (this.interstitialAd.isLoaded())
            this.interstitialAd.show();
    }
}
