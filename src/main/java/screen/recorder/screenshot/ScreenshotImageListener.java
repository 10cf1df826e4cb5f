/*
 * Saves one screen capture as a PNG. When the image reader has a frame, it copies the first
 * plane's pixels into a bitmap and writes it under the activity's save path with a timestamped
 * name. It then records the path, detaches itself from the reader, stops the projection, shows a
 * notification and returns to the home fragment. The finally block clears the recording flag and
 * releases the stream, bitmap and image on every exit, whether or not a frame was saved.
 */
package screen.recorder.screenshot;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

import screen.recorder.screenshot.fragment.HomeFragment;

class ScreenshotImageListener
        implements ImageReader.OnImageAvailableListener
{
    final MainActivity activity;

    ScreenshotImageListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void onImageAvailable(ImageReader paramImageReader)
    {
        Image localImage = null;
        FileOutputStream outputStream = null;
        Bitmap bitmap = null;

        Log.v("Record", "in OnImageAvailable");
        try
        {
            // acquireLatestImage drops older queued frames and returns null when none is ready, in
            // which case nothing is saved.
            localImage = paramImageReader.acquireLatestImage();

            if (localImage != null)
            {
                ByteBuffer localByteBuffer;
                int width;
                Image.Plane[] arrayOfPlane;

                arrayOfPlane = localImage.getPlanes();

                if (arrayOfPlane[0].getBuffer() == null)
                    return;
                width = localImage.getWidth();
                int height = localImage.getHeight();
                int pixelStride = arrayOfPlane[0].getPixelStride();
                int rowWidth = pixelStride * width;
                // bytes at the end of each row beyond the visible pixels
                int rowPadding = arrayOfPlane[0].getRowStride() - rowWidth;
                localByteBuffer = arrayOfPlane[0].getBuffer();
                // The bitmap is widened by the padding so that copyPixelsFromBuffer, which reads
                // the buffer as tightly packed rows, lines up: with width 1080, pixel stride 4 and
                // row stride 4352, the padding is 32 bytes and the bitmap is 1088 pixels wide.
                bitmap = Bitmap.createBitmap(rowPadding / pixelStride + width, height, Bitmap.Config.ARGB_8888);

                bitmap.copyPixelsFromBuffer(localByteBuffer);
                Date date = new Date(System.currentTimeMillis());
                String screenshotName = "screenshot_" + activity.timestampFormat.format(date) + ".png";
                File pictureFile = new File(MainActivity.savePath, screenshotName);
                activity.outputFilePath = MainActivity.savePath + screenshotName;
                outputStream = new FileOutputStream(pictureFile);

                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                Log.v("Record", "image saved in " + MainActivity.savePath + screenshotName);
                localImage.close();
                // Removing the listener stops later frames from triggering more saves, so each
                // capture writes a single file.
                activity.imageReader.setOnImageAvailableListener(null, null);
                activity.mediaProjection.stop();
                activity.showScreenshotNotification();
                activity.showFragment(HomeFragment.newInstance(), true);
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        finally
        {
            activity.isRecording = false;
            if (outputStream != null)
                try
                {
                    outputStream.close();
                }
                catch (IOException localIOException)
                {
                    localIOException.printStackTrace();
                }

            if (bitmap != null)
            {
                bitmap.recycle();
            }

            if (localImage != null)
            {
                localImage.close();
            }
        }

    }

}
