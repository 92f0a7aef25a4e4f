/*
 * Drives the preview surface lifecycle of VideoCallFrameActivity by hand. It fakes a single camera
 * and fires the registered callback's create, destroy, then create again. It checks that the
 * switch button stays hidden, that each surface gets a fresh encoder, and that the camera
 * controller persists.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import com.elvalio.mobiledialer.voiz.leaf_dialer_28057_new.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFrameActivityTest {
    @Test
    public void surfaceStartsEncoderAndReusesCamera() {
        // Registering only id 0 makes the shadow report one camera, the case the GONE assertion
        // checks.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        VideoCallFrameActivity activity = Robolectric.buildActivity(VideoCallFrameActivity.class).setup().get();
        SurfaceHolder holder = VideoCallFrameActivity.previewSurfaceView.getHolder();
        // Takes the first callback on the fake holder, the one onCreate added.
        SurfaceHolder.Callback callback = shadowOf(VideoCallFrameActivity.previewSurfaceView).getFakeSurfaceHolder().getCallbacks().iterator().next();
        callback.surfaceCreated(holder);
        assertEquals(View.GONE, activity.findViewById(R.id.cameraSwitchButton).getVisibility());
        Object encoder = activity.encoder, controller = activity.cameraController;
        callback.surfaceDestroyed(holder);
        callback.surfaceCreated(holder);
        assertNotSame(encoder, activity.encoder);
        assertSame(controller, activity.cameraController);
    }
}
