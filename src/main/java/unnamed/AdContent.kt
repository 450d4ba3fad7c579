/*
 * Hosts a NativeAdView from the native_ad layout inside Compose.
 */
package unnamed

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.daltevo.eyebrowtypes.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** The native ad, shown in its layout. */
@Composable
fun AdContent(ad: NativeAd) {
    // The factory inflates once with no parent, so the layout's root must be a NativeAdView;
    // update binds the ad after creation and on later recompositions, reusing the same view.
    AndroidView(
        factory = { context -> LayoutInflater.from(context).inflate(R.layout.native_ad, null) as NativeAdView },
        modifier = Modifier.fillMaxWidth(),
        update = { view -> bindNativeAdView(ad, view) }
    )
}
