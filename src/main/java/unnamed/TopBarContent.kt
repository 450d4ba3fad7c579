/*
 * A full-width row of three buttons spaced evenly. Camera and Share run the given callbacks, while
 * Gallery starts the launcher's content picker; the chosen Uri, or null if nothing was picked,
 * goes to the callback registered with that launcher.
 */
package unnamed

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Camera, gallery and share actions over the analysis. */
@Composable
fun TopBarContent(onCamera: () -> Unit, galleryLauncher: ManagedActivityResultLauncher<String, Uri?>, onShare: () -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        Button(onClick = onCamera) { Text("Camera") }
        Button(onClick = { galleryLauncher.launch("image/*") }) { Text("Gallery") }
        Button(onClick = onShare) { Text("Share") }
    }
}
