/*
 * Robolectric tests that drive MainActivity through its Compose semantics tree and fake activity
 * results. Each test gets a fresh activity and the view model kept in that activity's store. The
 * helpers below create small PNGs in the cache folder, feed them through picking, camera and crop
 * results, and wait for the analysis. The main looper is paused, so every step that posts work
 * must be followed by idle before its effects can be asserted.
 */
package com.daltevo.eyebrowtypes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.content.FileProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.yalantis.ucrop.UCrop
import java.io.File
import java.time.Duration
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AnalysisResult
import unnamed.ConfidenceEntry
import unnamed.CropViewModel
import unnamed.ShareTask

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * ViewModelProvider returns the CropViewModel held in the activity's store, so the test reads
     * that same instance.
     */
    private val model = ViewModelProvider(activity)[CropViewModel::class.java]

    @Test
    fun startFindsTheFaceLoadsTheAdsAndRefreshesWhileResumed() {
        // Startup work posted to the main looper, such as face detection and ad loading, runs only
        // during idle.
        idle()
        assertEquals(1, model.faces.value.size)
        assertNotNull(model.settings.value.face)
        assertEquals(R.font.aap_itarabata_wear, model.settings.value.fontId)
        assertNotNull(activity.interstitialAd)
        assertTrue("Rotation: 0°" in texts())
        assertNotNull(activity.timer)
        // Pausing is expected to stop the refresh timer, and resuming is what keeps it running.
        controller.pause()
        assertNull(activity.timer)
        // The native ad is captured before destruction, because destroy may clear the state that
        // holds it.
        val ad = activity.nativeAdState.value!!
        controller.stop().destroy()
        assertTrue(ad.destroyed)
    }

    @Test
    fun pickedImageIsCroppedAndAFlatCropHasNoFace() {
        click("Pick")
        // A cancelled pick must start nothing further, so the queue of started activities is empty
        // afterwards.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        click("Pick")
        val picked = image("picked.png", Color.GRAY, true)
        // The picked image's Uri must go unchanged into uCrop as its input, with free-style
        // cropping and the toolbar title set.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.component!!.className)
        assertEquals(picked, crop.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))
        assertEquals("Crop image to select Eyebrow", crop.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR))
        assertTrue(crop.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false))

        // Cancelling the crop leaves the face count from startup, 1, unchanged.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null)
        assertEquals(1, model.faces.value.size)
        // The flat image has no coloured block, so the crop is expected to find no face and clear
        // the selected face.
        cropResult(image("flat.png", Color.GRAY, false))
        assertEquals(0, model.faces.value.size)
        assertNull(model.settings.value.face)
        // Going back from the results shows the start screen again, which reports the missing
        // face.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue("No face detected." in texts())
    }

    @Test
    fun fineTuningChangesTypeRotationAndDarkModeAndBackFinishes() {
        click("Type 2")
        assertEquals(R.font.aap_lotus_thin, model.settings.value.fontId)
        // The rotation slider is the first node that exposes SetProgress, and setting it to 30
        // must reach both the settings and the label.
        nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
            .config[SemanticsActions.SetProgress].action!!.invoke(30f)
        idle()
        assertEquals(30f, model.settings.value.rotation)
        assertTrue("Rotation: 30°" in texts())
        // Clicking Light switches the mode, so the button then reads Dark.
        click("Light")
        assertTrue("Dark" in texts())
        click("Back")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cropIsClassifiedAndShownUntilBack() {
        cropResult(image("a.png", Color.rgb(200, 40, 40), true))
        val first = model.uiState.value.predictions
        val labels = activity.assets.open("labels.txt").bufferedReader().readLines()
        // Sorting both sides shows every label in labels.txt appears exactly once; the next
        // assertion checks the list is already in descending confidence order.
        assertEquals(labels.sorted(), first.map { it.label }.sorted())
        assertEquals(first.sortedByDescending { it.confidence }, first)
        assertTrue(texts().containsAll(listOf("Camera", "Gallery", "Share", first[0].label)))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue("Rotation: 0°" in texts())

        // A block of a different colour must change the predictions, which shows the classifier
        // reads the new crop.
        cropResult(image("b.png", Color.rgb(30, 60, 220), true))
        assertNotEquals(first, model.uiState.value.predictions)
    }

    @Test
    fun cameraPhotoIsCroppedOnlyWhenTaken() {
        cropResult(image("a.png", Color.RED, true))
        click("Camera")
        // A cancelled capture starts no crop.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        click("Camera")
        // The capture Uri must come from the app's FileProvider, and after RESULT_OK that same Uri
        // becomes the crop input.
        val photo = activity.pendingImageUri!!
        assertEquals("com.daltevo.eyebrowtypes.fileprovider", photo.authority)
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(photo, crop.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))
    }

    @Test
    fun shareSendsTheResultImageOrTheTextAlone() {
        cropResult(image("a.png", Color.RED, true))
        val top = model.uiState.value.predictions[0]
        click("Share")
        // The share intent is wrapped in a chooser, so the real intent is the chooser's
        // EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", shared.type)
        assertEquals("com.daltevo.eyebrowtypes.fileprovider", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("My eyebrow type is ${top.label} ("))

        // With no interstitial ad and a result without an image, sharing falls back to plain text.
        activity.interstitialAd = null
        model.result.flow.value = AnalysisResult(null, listOf(ConfidenceEntry("Flat", 0.876f)))
        ShareTask(activity, 1).invoke()
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", text.type)
        // 0.876 is shown as 87%, so the percentage is cut off rather than rounded, which would
        // give 88%.
        assertEquals("My eyebrow type is Flat (87% confidence)! Check yours with Eyebrow Type app.", text.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aNewNativeAdReplacesAndDestroysTheOldOne() {
        val old = activity.nativeAdState.value!!
        // Loading again must destroy the old native ad and store a different one.
        activity.loadNativeAd()
        assertTrue(old.destroyed)
        assertNotEquals(old, activity.nativeAdState.value)
    }

    /**
     * Compose's main dispatcher and FileProvider's roots outlive the test: what the dispatcher has
     * queued runs, and the roots, in this test's folders, are forgotten.
     */
    @After
    fun tearDown() {
        idle()
        // The field is private and static, so it is read by reflection with a null receiver and
        // then emptied.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * idleFor also moves the paused looper's clock forward 100 ms, so tasks delayed by up to that
     * long run too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Crops as uCrop would, to [output], and waits for the analysis. */
    private fun cropResult(output: Uri) {
        // Clearing the predictions first makes the wait below wait for this crop's results, not
        // for those of an earlier crop.
        model.result.flow.value = AnalysisResult(null, emptyList())
        activity.startCrop(output)
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // The crop's output Uri is returned in EXTRA_OUTPUT_URI, the same extra uCrop uses for its
        // result.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        val deadline = System.currentTimeMillis() + 10_000
        // The analysis may finish off the main thread, so the loop alternates idle and short
        // sleeps for up to 10 seconds. If time runs out, predictions stay empty and the caller's
        // assertions fail.
        while (model.uiState.value.predictions.isEmpty() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        // One more idle lets the UI show the predictions that have just arrived.
        idle()
    }

    private fun image(name: String, color: Int, withFace: Boolean): Uri {
        val bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.LTGRAY)
        // The face is a 40 by 50 block at x 40 to 79 and y 20 to 69 on a light grey 120 by 90
        // image.
        if (withFace) for (x in 40 until 80) for (y in 20 until 70) bitmap.setPixel(x, y, color)
        val file = File(activity.cacheDir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Passing true asks for the merged semantics tree, so a button's text belongs to the clickable
     * node.
     */
    private fun nodes(): List<SemanticsNode> = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

    /**
     * Searches depth-first for the first view that implements ViewRootForTest, the Compose root
     * that owns the semantics tree; a window without one makes nodes fail.
     */
    private fun root(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
        }

    /**
     * Flattens every node's Text property, which can hold several strings, into one list.
     */
    private fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(text: String) {
        // Idling before the lookup makes sure the tree is current; first throws
        // NoSuchElementException if no node shows exactly this text.
        idle()
        nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
