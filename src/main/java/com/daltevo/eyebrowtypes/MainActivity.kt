/*
 * Runs an activity that picks or photographs an image, crops it with uCrop, and hands the crop to
 * a shared CropViewModel for face detection, alongside mobile ads. On startup it initializes ads,
 * loads an interstitial and a native ad, copies the bundled eye.jpg into the cache and runs the
 * same face-detection step on it, then composes the UI. The composition shows EyebrowTypeApp while
 * a crop's analysis has predictions, has not been dismissed and a native ad is loaded; otherwise
 * it shows FineTuningScreen. A Timer created in onResume and cancelled in onPause and onDestroy
 * schedules AdRefreshTask.
 */
package com.daltevo.eyebrowtypes

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import kotlinx.coroutines.flow.update
import unnamed.AdInitListener
import unnamed.AdListenerImpl
import unnamed.AdRefreshTask
import unnamed.AnalysisResult
import unnamed.BaseActivity
import unnamed.CropViewModel
import unnamed.EyebrowTypeApp
import unnamed.InterstitialLoadCallback
import unnamed.MainActivityCallback
import unnamed.ShareTask

class MainActivity : BaseActivity() {

    @JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Owned by the resume/pause cycle: created in onResume, cancelled and set to null in onPause
     * and onDestroy.
     */
    var timer: Timer? = null
    @JvmField
    var pendingImageUri: Uri? = null
    @JvmField
    val nativeAdState: MutableState<NativeAd?> = mutableStateOf(null)
    /**
     * Used as both the first delay and the period, so the first refresh runs a minute after each
     * resume and then every minute.
     */
    val adRefreshIntervalMs = 60_000L

    companion object {
        /**
         * Passed as selectedMode to CanvasScreen.
         */
        const val INITIAL_MODE = 0
    }

    /**
     * Each call builds a new AdLoader for the native ad id and sends one fresh request; results go
     * to MainActivityCallback(this, 0) and AdListenerImpl.
     */
    fun loadNativeAd() {
        val adLoader = AdLoader.Builder(this, getString(R.string.admob_native_id))
            .forNativeAd(MainActivityCallback(this, 0))
            .withAdListener(AdListenerImpl())
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    @JvmField
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        uri?.let {
            pendingImageUri = uri
            startCrop(it)
        }
    }

    /** The camera writes its photo to the uri it is given; a true result crops it. */
    @JvmField
    val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        MainActivityCallback(this, 1).onActivityResult(it)
    }

    /**
     * Processing only runs on RESULT_OK; a cancelled crop only reaches the callback.
     */
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The crop is classified as well as searched for faces.
        MainActivityCallback(this, 0).onActivityResult(result)
        if (result.resultCode == RESULT_OK) {
            // UCrop.getOutput reads the destination uri from the returned intent; a null output
            // skips all processing.
            val resultUri = UCrop.getOutput(result.data!!)
            resultUri?.let { uri ->
                val viewModel = ViewModelProvider(this@MainActivity)[CropViewModel::class.java]
                viewModel.load(uri)

                contentResolver.openInputStream(uri)?.use { inputStream ->
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    // BitmapFactory normally returns an immutable bitmap, so a mutable ARGB_8888
                    // copy is what the processor receives.
                    val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    // Only the first detected face is kept: two faces store faces[0], none clears
                    // face and sets the error text; both branches set the same fontId.
                    viewModel.processor.load(mutableBitmap) { faces ->
                        viewModel.settings.update { s ->
                            if (faces.isEmpty()) {
                                s.copy(face = null, fontId = R.font.aap_itarabata_wear)
                            } else {
                                s.copy(face = faces[0], fontId = R.font.aap_itarabata_wear)
                            }
                        }
                        viewModel.errorMessage.value = if (faces.isEmpty()) "No face detected." else null
                    }
                }
            }
        }
    }

    fun startCrop(uri: Uri) {
        // The millisecond timestamp gives every crop its own cache file, so a new crop never
        // overwrites the one already loaded.
        val destUri = Uri.fromFile(File(cacheDir, "cropped_image_${System.currentTimeMillis()}.jpg"))
        val options = UCrop.Options().apply {
            setToolbarColor(Color.parseColor("#FF4081"))
            setStatusBarColor(Color.parseColor("#C2185B"))
            setActiveWidgetColor(Color.parseColor("#FF4081"))
            setToolbarTitle("Crop image to select Eyebrow")
            setFreeStyleCropEnabled(true)
            setHideBottomControls(false)
            // The first argument is the index selected by default, so 16:9 is active when the
            // cropper opens.
            setAspectRatioOptions(0,
                AspectRatio("16:9", 16f, 9f),
                AspectRatio("1:1", 1f, 1f),
                AspectRatio("3:4", 3f, 4f),
                AspectRatio("Original", 0f, 0f)
            )
        }
        val ucropIntent: Intent = UCrop.of(uri, destUri).withOptions(options).getIntent(this@MainActivity)
        // Launching through cropLauncher routes the cropped result to its callback above.
        cropLauncher.launch(ucropIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ads SDK initialization is started before any ad request is made.
        MobileAds.initialize(this, AdInitListener())

        val adRequest = AdRequest.Builder().build()
        // The load result is delivered to InterstitialLoadCallback, which receives this activity.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, InterstitialLoadCallback(this))

        loadNativeAd() // Load initial native ad

        val viewModel: CropViewModel = ViewModelProvider(this@MainActivity)[CropViewModel::class.java]
        
        // Load default eye.jpg with face detection on startup
        try {
            val assetFile = File(cacheDir, "default_eye.jpg")
            // The asset is copied only once; later launches reuse the cached copy until the cache
            // is cleared.
            if (!assetFile.exists()) {
                assets.open("eye.jpg").use { inputStream ->
                    FileOutputStream(assetFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            }
            val defaultUri = Uri.fromFile(assetFile)
            viewModel.load(defaultUri)
            
            // Detect faces in the default image
            val bitmap = BitmapFactory.decodeFile(assetFile.absolutePath)
            // decodeFile returns null for an unreadable file; the uri is still loaded but face
            // detection is skipped.
            if (bitmap != null) {
                val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                viewModel.processor.load(mutableBitmap) { faces ->
                    viewModel.settings.update { s ->
                        if (faces.isEmpty()) {
                            s.copy(face = null, fontId = R.font.aap_itarabata_wear)
                        } else {
                            s.copy(face = faces[0], fontId = R.font.aap_itarabata_wear)
                        }
                    }
                    viewModel.errorMessage.value = if (faces.isEmpty()) "No face detected." else null
                }
            }
        } catch (e: Exception) {
            // Any failure while copying or loading the default image is logged, and startup
            // continues into the UI.
            Log.e("MainActivity", "Error loading default asset", e)
        }

        setContent {
            val settingsState = viewModel.settings.collectAsState()
            val bitmapState = viewModel.processedBitmap.collectAsState()
            val errorState = viewModel.errorMessage.collectAsState()
            val analysis = viewModel.uiState.collectAsState().value
            // A crop's analysis shows until back is pressed; the fine-tuning screen follows.
            var dismissedAnalysis by remember { mutableStateOf<AnalysisResult?>(null) }
            val ad = nativeAdState.value
            // All three conditions must hold; with a fresh analysis but no ad yet, the fine-tuning
            // screen shows, and it switches once the ad arrives. Analyses are compared with
            // equals.
            if (analysis.predictions.isNotEmpty() && analysis != dismissedAnalysis && ad != null) {
                // Back records the shown analysis as dismissed, which makes the condition false
                // and brings back the fine-tuning screen; the handler exists only while this
                // branch is composed.
                BackHandler { dismissedAnalysis = analysis }
                EyebrowTypeApp(
                    viewModel = viewModel,
                    topBarFactory = { ShareTask(this, 1).invoke() },
                    onAction = { uri -> uri?.let { startCrop(it) } },
                    bodyFactory = { ShareTask(this, 2).invoke() },
                    ad = ad
                )
                // Ends this composition pass, so the fine-tuning UI below is not composed at the
                // same time.
                return@setContent
            }

            // Twenty-three font resource ids, remembered once and offered as choices through
            // InputConfig.
            val allTypes = remember {
                listOf(
                    R.font.aap_itarabata_med, R.font.aap_lotus_thin, R.font.aap_lotus_extralight,
                    R.font.aap_lotus_light, R.font.aap_lotus_regular, R.font.aap_lotus_medium,
                    R.font.aap_lotus_semibold, R.font.aap_lotus_bold, R.font.aap_lotus_black,
                    R.font.dancing_script_regular, R.font.dancing_script_medium, R.font.dancing_script_semibold,
                    R.font.dancing_script_bold, R.font.dancing_script_extrabold, R.font.dancing_script_extralight,
                    R.font.dancing_script_light, R.font.great_vibes_regular, R.font.beth_ellen,
                    R.font.aap_itarabata_wear, R.font.blackjacket, R.font.choco,
                    R.font.annastella, R.font.fontspring_demo_andira_medium,
                )
            }

            // Starts dark; kept with remember, so it resets when the activity is recreated. Both
            // toggles flip this same variable.
            var isDarkMode by remember { mutableStateOf(true) }
            // Fallback text for CanvasScreen: errorState.value ?: errorMessage shows this only
            // while the view model's error is null, for example after a face was found.
            var errorMessage by remember { mutableStateOf("") }
            
            val inputConfig = com.daltevo.eyebrowtypes.ui.screens.InputConfig(
                settings = settingsState.value,
                allTypes = allTypes,
                onUpdate = { newSettings -> viewModel.settings.value = newSettings },
                isDarkMode = isDarkMode,
                onDarkModeToggle = { isDarkMode = !isDarkMode }
            )
            
            com.daltevo.eyebrowtypes.ui.screens.FineTuningScreen(
                inputConfig = inputConfig,
                canvasContent = {
                    com.daltevo.eyebrowtypes.ui.components.CanvasScreen(
                        nativeAd = nativeAdState.value,
                        processedBitmap = bitmapState.value,
                        originalBitmap = viewModel.originalBitmap.value,
                        faces = viewModel.faces.collectAsState().value,
                        rotationAngle = settingsState.value.rotation,
                        settings = settingsState.value,
                        isDarkMode = isDarkMode,
                        errorMessage = errorState.value ?: errorMessage,
                        selectedMode = INITIAL_MODE,
                        onBack = { finish() },
                        onPickImage = { pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                        onUpdateSettings = { newSettings -> viewModel.settings.value = newSettings },
                        onToggleDarkMode = { isDarkMode = !isDarkMode },
                        onErrorMessage = { errorMessage = it }
                    )
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad-refresh timer stops for good with the activity, and the held native ad is then
        // destroyed.
        timer?.cancel()
        timer = null
        nativeAdState.value?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops refreshing while the activity is not in the foreground.
        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // Cancelling any existing timer first keeps a single timer running even if onResume runs
        // twice without onPause.
        timer?.cancel()
        timer = null
        // A cancelled java.util.Timer cannot schedule again, so a new one is created on every
        // resume.
        timer = Timer()
        timer?.scheduleAtFixedRate(AdRefreshTask(this), adRefreshIntervalMs, adRefreshIntervalMs)
    }
}
