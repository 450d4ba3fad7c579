package com.daltevo.eyebrowtypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.CropViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startFindsTheFaceInTheDefaultImage() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CropViewModel model = new ViewModelProvider(activity).get(CropViewModel.class);
        assertNotNull(activity.interstitialAd);
        assertNotNull(activity.nativeAdState.getValue());
        assertEquals(1, model.getFaces().getValue().size());
        assertEquals(R.font.aap_itarabata_wear, model.getSettings().getValue().getFontId());
    }
}
