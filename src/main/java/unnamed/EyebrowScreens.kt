/*
 * Draws a labelled horizontal bar chart of confidence entries, lays out the main screen with a
 * picked-content callback and a native ad at the bottom, and fills a native ad layout from an ad.
 * EyebrowTypeApp collects the view model's UI state and passes it to BodyContent on every
 * emission. The content-picker launcher is created here and handed to TopBarContent, and whatever
 * Uri the picker returns goes to onAction. bindNativeAdView expects an inflated NativeAdView that
 * holds the four asset ids.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.daltevo.eyebrowtypes.R

@Composable
fun ConfidenceChart(list: List<ConfidenceEntry>) {
    val barHeight = 18.dp
    val spacing = 2.dp
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalArrangement = Arrangement.Top) {
        list.forEach { (label, value) ->
            Row(modifier = Modifier.padding(top = spacing, bottom = spacing), verticalAlignment = Alignment.CenterVertically) {
                // The fixed 100dp right-aligned label column makes every bar start at the same x
                // position.
                Text(text = label, color = Color.White, fontSize = 14.sp, modifier = Modifier.width(100.dp), textAlign = TextAlign.End)
                Spacer(modifier = Modifier.width(8.dp))
                Box(modifier = Modifier.width(1.dp).height(24.dp).background(Color.DarkGray))
                Spacer(modifier = Modifier.width(8.dp))
                // The bar box takes the row width left after the label, spacers and divider, and
                // the value is used as a fraction of it, so 0.3 fills 30%.
                Box(modifier = Modifier.weight(1f).height(barHeight)) {
                    // Zero or negative values draw nothing. Values up to 0.02 get the dot instead,
                    // because a bar that short would be narrower than its rounded ends.
                    if (value > 0.02f) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(value)
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(barHeight / 2))
                                .background(Color(0xFFFF4081))
                        )
                    } else if (value > 0f) {
                        // Very small values are drawn as a round dot so they stay visible
                        Box(
                            modifier = Modifier
                                .size(barHeight)
                                .clip(RoundedCornerShape(barHeight / 2))
                                .background(Color(0xFFFF4081))
                        )
                    }
                }
            }
        }
        // The start padding of 117dp (100 + 8 + 1 + 8) equals the label, spacer, divider and
        // spacer widths, so the axis spans only the bar area, with 0 at its left edge, 50 in the
        // middle and 100 at its right edge.
        Row(modifier = Modifier.fillMaxWidth().padding(start = 100.dp + 8.dp + 1.dp + 8.dp, top = 4.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text("0", color = Color.White, fontSize = 12.sp)
            Text("50", color = Color.White, fontSize = 12.sp)
            Text("100", color = Color.White, fontSize = 12.sp)
        }
    }
}
@Composable
fun EyebrowTypeApp(viewModel: CropViewModel, topBarFactory: () -> Unit, onAction: (Uri?) -> Unit, bodyFactory: () -> Unit, ad: NativeAd) {
    val state by viewModel.uiState.collectAsState()
    // GetContent returns null when the user backs out of the picker, and onAction receives that
    // null as well.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onAction(uri)
    }
    Scaffold(topBar = { TopBarContent(bodyFactory, launcher, topBarFactory) }, bottomBar = { AdContent(ad) }, containerColor = Color.Black) {
        BodyContent(state)
    }
}
fun bindNativeAdView(ad: NativeAd, view: NativeAdView) {
    // Asset views must be registered on the NativeAdView before they are filled and before
    // setNativeAd is called.
    view.headlineView = view.findViewById(R.id.ad_headline)
    view.mediaView = view.findViewById<MediaView>(R.id.ad_media)
    view.callToActionView = view.findViewById(R.id.ad_call_to_action)
    view.starRatingView = view.findViewById(R.id.ad_stars)
    (view.headlineView as TextView).text = ad.headline
    // A missing call to action uses INVISIBLE, so the button still takes up its space. A missing
    // rating below uses GONE, so its space collapses.
    if (ad.getCallToAction() == null) {
        // The !! throws if the layout lacks ad_call_to_action.
        view.callToActionView!!.visibility = View.INVISIBLE
    } else {
        view.callToActionView!!.visibility = View.VISIBLE
        (view.callToActionView as Button).text = ad.getCallToAction()
    }
    if (ad.getStarRating() == null) {
        view.starRatingView!!.visibility = View.GONE
    } else {
        (view.starRatingView as RatingBar).rating = ad.getStarRating()!!.toFloat()
        view.starRatingView!!.visibility = View.VISIBLE
    }
    // The ad is attached last, after every asset view has been registered and filled.
    view.setNativeAd(ad)
}
