package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.nativead.NativeAd;
import com.daltevo.eyebrowtypes.MainActivity;
import com.yalantis.ucrop.UCrop;

/**
 * Serves both as a native-ad listener and as an activity-result callback; kind 1 expects a Boolean
 * result, and every other kind expects a crop ActivityResult.
 */
public final class MainActivityCallback
        implements NativeAd.OnNativeAdLoadedListener,
                   ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object object) {
        switch (this.kind) {
            default: {
                ActivityResult activityResult = (ActivityResult)object;
                int n = MainActivity.INITIAL_MODE;
                // -1 is Activity.RESULT_OK, and 96 is the code uCrop uses when it returns an
                // error.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    Uri uri = UCrop.getOutput(intent);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("uCrop successful. Result URI: ");
                    stringBuilder.append(uri);
                    Log.d("MainActivity", stringBuilder.toString());
                    if (uri != null) {
                        // The URI is stored on the activity-scoped model before decoding, so it
                        // stays set even if decoding below fails.
                        CropViewModel croppingModel = new ViewModelProvider(this.activity).get(CropViewModel.class);
                        croppingModel.setImageUri(uri);
                        try {
                            Bitmap bitmap;
                            // ImageDecoder exists only from API 28; older devices fall back to
                            // MediaStore.getBitmap.
                            if (Build.VERSION.SDK_INT >= 28) {
                                ImageDecoder.Source source = ImageDecoder.createSource(this.activity.getContentResolver(), uri);
                                bitmap = ImageDecoder.decodeBitmap((ImageDecoder.Source)source);
                            } else {
                                ContentResolver contentResolver = this.activity.getContentResolver();
                                bitmap = MediaStore.Images.Media.getBitmap((ContentResolver)contentResolver, (Uri)uri);
                            }
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("Bitmap loaded from crop result: ");
                            stringBuilder2.append(bitmap.getWidth());
                            stringBuilder2.append("x");
                            stringBuilder2.append(bitmap.getHeight());
                            Log.d("MainActivity", stringBuilder2.toString());
                            // Decoded bitmaps may be immutable or hardware-backed, so the
                            // processor gets a mutable ARGB_8888 copy it can read and write.
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            croppingModel.bitmapProcessor.process(bitmap, new ModelCallback(croppingModel, 6));
                        }
                        catch (Exception exception) {
                            // A decode failure is only logged, and the processor is not called.
                            Log.e("MainActivity", "Error loading bitmap from crop result", (Throwable)exception);
                        }
                    }
                } else if (activityResult.getResultCode() == 96) {
                    Intent intent = activityResult.getData();
                    Throwable throwable = UCrop.getError(intent);
                    Log.e("MainActivity", "uCrop error", throwable);
                }
                break;
            }
            case 1: {
                Boolean bl = (Boolean)object;
                int n = MainActivity.INITIAL_MODE;
                // The crop starts only when the result is true and a pending URI exists; object is
                // reused to hold that URI.
                if (!bl.booleanValue() || (object = this.activity.pendingImageUri) == null) break;
                this.activity.startCrop((Uri)object);
            }
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        int n = MainActivity.INITIAL_MODE;
        // The previous ad is destroyed before it is replaced, so only the latest ad is kept alive.
        NativeAd previousAd = (NativeAd)this.activity.nativeAdState.getValue();
        if (previousAd != null) {
            previousAd.destroy();
        }
        this.activity.nativeAdState.setValue(nativeAd);
        Log.d("MainActivity", "Native Ad loaded successfully");
    }
}
