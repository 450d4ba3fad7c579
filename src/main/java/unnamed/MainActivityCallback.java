/*
 * Callbacks for MainActivity that connect image cropping and native ads. One instance handles kind
 * 1: once a photo has been saved, it starts the crop on the activity's pending URI. Another
 * instance receives the crop result, decodes the cropped image into a bitmap and passes it to the
 * processor of the CropViewModel scoped to the activity. onNativeAdLoaded keeps only the newest ad
 * in the activity's ad state.
 */
package unnamed;

import android.app.Activity;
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

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object object) {
        switch (this.kind) {
            default: {
                ActivityResult activityResult = (ActivityResult)object;
                // Only RESULT_OK and UCrop.RESULT_ERROR are handled; any other code, such as a
                // cancel, is ignored without logging.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    Uri uri = UCrop.getOutput(intent);
                    Log.d("MainActivity", "uCrop successful. Result URI: " + uri);
                    // A successful result with no output URI leaves the view model unchanged.
                    if (uri != null) {
                        // The provider is scoped to the activity, so this is the same
                        // CropViewModel instance that other users of the activity receive.
                        CropViewModel croppingModel = new ViewModelProvider(this.activity).get(CropViewModel.class);
                        croppingModel.setImageUri(uri);
                        try {
                            Bitmap bitmap;
                            // ImageDecoder exists from API 28; older devices fall back to
                            // MediaStore.Images.Media.getBitmap.
                            if (Build.VERSION.SDK_INT >= 28) {
                                ImageDecoder.Source source = ImageDecoder.createSource(this.activity.getContentResolver(), uri);
                                bitmap = ImageDecoder.decodeBitmap(source);
                            } else {
                                bitmap = MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), uri);
                            }
                            Log.d("MainActivity", "Bitmap loaded from crop result: " + bitmap.getWidth() + "x" + bitmap.getHeight());
                            // The copy is a mutable ARGB_8888 bitmap, so the processor gets a
                            // writable software bitmap even when the decoder returned an immutable
                            // one.
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            croppingModel.bitmapProcessor.process(bitmap, new ModelCallback(croppingModel, 6));
                        }
                        catch (Exception exception) {
                            Log.e("MainActivity", "Error loading bitmap from crop result", exception);
                        }
                    }
                } else if (activityResult.getResultCode() == UCrop.RESULT_ERROR) {
                    Intent intent = activityResult.getData();
                    Throwable throwable = UCrop.getError(intent);
                    Log.e("MainActivity", "uCrop error", throwable);
                }
                break;
            }
            case 1: {
                // A null result would throw here on unboxing.
                Boolean saved = (Boolean)object;
                Uri uri = this.activity.pendingImageUri;
                // The crop starts only when the photo was saved and a pending URI exists.
                if (!saved || uri == null) break;
                this.activity.startCrop(uri);
            }
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The old ad is destroyed before it is replaced so that its resources are released; the
        // first ad finds null and skips this.
        NativeAd previousAd = this.activity.nativeAdState.getValue();
        if (previousAd != null) {
            previousAd.destroy();
        }
        this.activity.nativeAdState.setValue(nativeAd);
        Log.d("MainActivity", "Native Ad loaded successfully");
    }
}
