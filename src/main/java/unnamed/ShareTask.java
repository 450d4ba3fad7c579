/*
 * Builds share and capture actions for the main activity. The share path reads the current
 * analysis from the crop view model and renders a 1080-pixel-wide JPEG, with a results panel above
 * the scaled photo. It writes that image to the cache directory and shares it through a
 * FileProvider URI, or falls back to text only if any step fails. The ad path wraps a share task
 * behind the interstitial. The capture path stores a new file URI on the activity and launches the
 * camera. Checked exceptions leave invoke() unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.daltevo.eyebrowtypes.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Runs one of three actions chosen by index: 0 shares the latest analysis, 1 shows an interstitial
 * ad before sharing, and any other value prepares an output file and launches the camera.
 */
public final class ShareTask implements NodeFactory {
    public final int index;
    public final MainActivity activity;

    public ShareTask(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.index) {
                case 0:
                    // Getting the view model through the activity yields the activity-scoped
                    // instance, so this reads the analysis already held there.
                    AnalysisResult state = new ViewModelProvider(this.activity).get(CropViewModel.class).result.flow.getValue();
                    // The first prediction is treated as the top one; its confidence is truncated,
                    // so 0.873 becomes (int) 87.3 = 87 and reads "87% confidence".
                    ConfidenceEntry top = (ConfidenceEntry) CollectionUtils.firstOrNull(state.predictions);
                    String shareMessage = top != null ? "My eyebrow type is " + top.label + " (" + ((int) (top.confidence * 100)) + "% confidence)! Check yours with Eyebrow Type app." : "Check out my eyebrow type analysis with Eyebrow Type app!";
                    Uri originalUri = state.imageUri;
                    Log.d("ShareDebug", "Original image URI: " + originalUri);
                    // Stays null unless decoding, drawing, saving and URI creation all succeed;
                    // null selects the text-only share below.
                    Uri combinedUri = null;

                    if (originalUri != null) {
                        List predictions = state.predictions;
                        try {
                            Bitmap original;
                            // ImageDecoder exists from API 28; older devices use
                            // MediaStore.Images.Media.getBitmap.
                            if (Build.VERSION.SDK_INT >= 28) {
                                ImageDecoder.Source source = ImageDecoder.createSource(this.activity.getContentResolver(), originalUri);
                                original = ImageDecoder.decodeBitmap(source);
                            } else {
                                original = MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), originalUri);
                            }
                            // The copy gives a mutable, software ARGB_8888 bitmap, whatever
                            // configuration the decoder produced.
                            Bitmap mutableOriginal = original.copy(Bitmap.Config.ARGB_8888, true);

                            int width = 1080;
                            int resultsHeight = 850;

                            // Photo height is scaled to keep its aspect ratio at 1080 wide: a
                            // 3000x4000 photo gives ratio 1.333, height 1440, total 2290.
                            float imageRatio = (float) mutableOriginal.getHeight() / mutableOriginal.getWidth();
                            int targetImageHeight = (int) (width * imageRatio);
                            int totalHeight = targetImageHeight + resultsHeight;

                            // The top 850 pixels hold the results panel and the photo fills the
                            // rest.
                            Bitmap combinedBitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(combinedBitmap);
                            canvas.drawColor(Color.BLACK);

                            // Header: best prediction and its confidence
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            paint.setTextAlign(Paint.Align.LEFT);
                            ConfidenceEntry best = (ConfidenceEntry) CollectionUtils.firstOrNull(predictions);
                            paint.setColor(Color.WHITE);
                            paint.setTextSize(80.0f);
                            paint.setTypeface(Typeface.DEFAULT_BOLD);
                            String bestLabel;
                            // The assignment inside the condition falls back to "Unknown" when
                            // there is no prediction or its label is null.
                            if (best == null || (bestLabel = best.label) == null) {
                                bestLabel = "Unknown";
                            }
                            canvas.drawText(bestLabel, 60.0f, 120.0f, paint);
                            paint.setTextAlign(Paint.Align.RIGHT);
                            // Right-aligned at x=1020, leaving the same 60-pixel margin as the
                            // left-aligned label.
                            canvas.drawText((best != null ? (int) (best.confidence * 100.0f) : 0) + "%", 1020.0f, 120.0f, paint);

                            // Bar chart of up to seven predictions
                            int barColor = Color.parseColor("#FF4081");
                            paint.setTextSize(40.0f);
                            paint.setTypeface(Typeface.DEFAULT);
                            // Rows are 85 pixels apart from y=200. Seven rows end at 795 and the
                            // axis labels sit at 835, still inside the 850-pixel panel.
                            Iterator iterator = CollectionUtils.take(7, predictions).iterator();
                            float y = 200.0f;
                            while (iterator.hasNext()) {
                                ConfidenceEntry prediction = (ConfidenceEntry) iterator.next();
                                String label = prediction.label;
                                float confidence = prediction.confidence;
                                paint.setColor(Color.WHITE);
                                paint.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(label, 320.0f, 45.0f + y, paint);
                                paint.setColor(Color.parseColor("#444444"));
                                canvas.drawLine(340.0f, y + 10.0f, 340.0f, y + 60.0f, paint);
                                paint.setColor(barColor);
                                // Bars start at x=360 and span 660 pixels at full confidence. For
                                // example, 0.5 ends at 690 and 1.0 at 1020, matching the axis
                                // labels 0, 50 and 100.
                                float barEnd = 660.0f * confidence + 360.0f;
                                // A bar reaching no further than 380 (confidence up to about 0.03)
                                // is too short for 20-pixel rounded corners. It is drawn as a dot
                                // instead, and zero confidence draws nothing.
                                if (barEnd > 380.0f) {
                                    canvas.drawRoundRect(new RectF(360.0f, 15.0f + y, barEnd, y + 55.0f), 20.0f, 20.0f, paint);
                                } else if (confidence > 0.0f) {
                                    canvas.drawCircle(380.0f, y + 35.0f, 20.0f, paint);
                                }
                                y += 85.0f;
                            }

                            // Axis labels under the bars
                            paint.setColor(Color.WHITE);
                            paint.setTextSize(30.0f);
                            paint.setTextAlign(Paint.Align.CENTER);
                            float axisY = y + 40.0f;
                            canvas.drawText("0", 360.0f, axisY, paint);
                            canvas.drawText("50", 690.0f, axisY, paint);
                            canvas.drawText("100", 1020.0f, axisY, paint);

                            // The whole source image is stretched into the area below the panel; a
                            // null paint draws it without extra effects.
                            canvas.drawBitmap(mutableOriginal, new Rect(0, 0, mutableOriginal.getWidth(), mutableOriginal.getHeight()), new Rect(0, resultsHeight, width, totalHeight), null);

                            // A fixed name, so each share replaces the previous result file.
                            File file = new File(this.activity.getCacheDir(), "shared_result.jpg");
                            if (file.exists()) {
                                boolean deleted = file.delete();
                                Log.d("ShareDebug", "Old file deleted: " + deleted);
                            }
                            
                            FileOutputStream out = new FileOutputStream(file);
                            boolean success;
                            // Flushing and syncing before close make the file complete on disk
                            // before its URI is handed to another app; close runs even if
                            // compression throws.
                            try {
                                success = combinedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                                out.flush();
                                out.getFD().sync();
                            } finally {
                                out.close();
                            }
                            
                            // A false compression result is only logged; the file is still shared.
                            Log.d("ShareDebug", "Image compressed: " + success + ", size: " + file.length() + " bytes");
                            
                            String authority = this.activity.getPackageName() + ".fileprovider";
                            // getUriForFile throws IllegalArgumentException if no provider with
                            // this authority covers the cache directory, which ends in the catch
                            // and the text fallback.
                            combinedUri = FileProvider.getUriForFile(this.activity, authority, file);
                            Log.d("ShareDebug", "Generated FileProvider URI: " + combinedUri);
                            
                        } catch (Exception e) {
                            Log.e("ShareDebug", "Error creating combined bitmap", e);
                        }
                    }

                    if (combinedUri != null) {
                        Log.d("ShareDebug", "Combined image URI created: " + combinedUri);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        intent.putExtra(Intent.EXTRA_STREAM, combinedUri);
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        
                        // Lets the receiving app read the content URI without any storage
                        // permission of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        this.activity.startActivity(Intent.createChooser(intent, "Share Result"));
                    } else {
                        Log.e("ShareDebug", "Failed to create combined image URI");
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        this.activity.startActivity(Intent.createChooser(intent, "Share Result"));
                    }
                    return UnitResult.INSTANCE;
                case 1:
                    // The ad path reuses the share action by delegating to a fresh index-0 task.
                    ShareTask shareTask = new ShareTask(this.activity, 0);
                    if (this.activity.interstitialAd != null) {
                        // The share task goes to the dismiss callback; without a loaded ad it runs
                        // at once.
                        this.activity.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this.activity, shareTask));
                        this.activity.interstitialAd.show(this.activity);
                    } else {
                        shareTask.invoke();
                    }
                    return UnitResult.INSTANCE;
                default:
                    // Locale.US keeps the timestamp digits ASCII on any device locale;
                    // createTempFile also adds a unique suffix.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                    File storageDir = this.activity.getCacheDir();
                    File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
                    String authority = this.activity.getPackageName() + ".fileprovider";
                    Uri photoURI = FileProvider.getUriForFile(this.activity, authority, image);
                    // The same URI is stored on the activity and given to the camera launcher as
                    // the output location.
                    this.activity.pendingImageUri = photoURI;
                    this.activity.takePictureLauncher.launch(photoURI);
                    return UnitResult.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Catches everything so checked exceptions from file and decode calls can be rethrown
            // from invoke(), which declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from invoke() without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable propagates
        // as is.
        throw (T) thrown;
    }
}
