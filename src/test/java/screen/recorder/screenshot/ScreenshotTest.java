/*
 * Checks the screenshot path. The screenshot button sets isRecording, the test answers the
 * capture, places a frame or null in FrameReader, and calls the ImageReader's listener by hand.
 * With a frame, one PNG named "screenshot_", eight digits, "_", six digits and ".png" is written
 * to savePath, a notification is posted and the name is listed. Without one nothing is saved.
 * Either way isRecording ends false.
 */
package screen.recorder.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;

@Config(shadows = ScreenshotTest.FrameReader.class)
public class ScreenshotTest extends AppTestBase
{
    /** Nothing draws under Robolectric: the reader hands out the frame that the test sets. */
    @Implements(ImageReader.class)
    public static class FrameReader extends ShadowImageReader
    {
        /**
         * Static and shared by all tests; capture() sets it every time before the listener runs.
         */
        static Image frame;

        @Implementation
        protected Image acquireLatestImage()
        {
            return frame;
        }
    }

    static Image frame(int width, int height)
    {
        // RGBA_8888 takes 4 bytes a pixel, so a 1080 by 1920 screen needs 1080 * 1920 * 4 =
        // 8294400 bytes.
        ByteBuffer pixels = ByteBuffer.allocate(width * height * 4);
        Image.Plane plane = new Image.Plane()
        {
            // The row stride is exactly width * 4, so rows have no padding between them.
            public int getRowStride() { return width * 4; }

            public int getPixelStride() { return 4; }

            public ByteBuffer getBuffer() { return pixels; }
        };
        return new Image()
        {
            public int getFormat() { return PixelFormat.RGBA_8888; }

            public int getWidth() { return width; }

            public int getHeight() { return height; }

            public long getTimestamp() { return 0; }

            public int getTransform() { return 0; }

            public int getScalingMode() { return 0; }

            // RGBA_8888 is packed into one plane, so a single plane holds the whole frame.
            public Plane[] getPlanes() { return new Plane[]{plane}; }

            // close() does nothing, so the activity closing the image has no effect on it.
            public void close() { }
        };
    }

    /** Taps the screenshot button, grants the capture and lets the reader report an image. */
    static MainActivity capture(boolean withImage)
    {
        MainActivity activity = start();
        activity.findViewById(R.id.screenshot_button).performClick();
        assertTrue(activity.isRecording);
        answerCapture(activity);
        // The frame is sized to the activity's screen and set after the capture answer but before
        // the listener fires, so acquireLatestImage returns it.
        FrameReader.frame = withImage ? frame(activity.screenWidth, activity.screenHeight) : null;
        // mListener is ImageReader's private field holding the listener the activity registered.
        // It is read by reflection and called directly to act as a frame arriving.
        ImageReader.OnImageAvailableListener listener = ReflectionHelpers.getField(activity.imageReader, "mListener");
        listener.onImageAvailable(activity.imageReader);
        return activity;
    }

    @Test
    public void screenshotIsSavedAndListed()
    {
        MainActivity activity = capture(true);

        String[] saved = new File(MainActivity.savePath).list();
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].matches("screenshot_\\d{8}_\\d{6}\\.png"));
        // The file must hold bytes, not merely exist.
        assertTrue(new File(MainActivity.savePath, saved[0]).length() > 0);
        assertFalse(activity.isRecording);
        assertEquals(1, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(Collections.singletonList(saved[0]), names(activity));
    }

    @Test
    public void readerWithoutImageSavesNothing()
    {
        MainActivity activity = capture(false);

        // File.list() returns null for a missing directory, so this relies on savePath existing
        // even when nothing is written.
        assertEquals(0, new File(MainActivity.savePath).list().length);
        assertFalse(activity.isRecording);
    }
}
