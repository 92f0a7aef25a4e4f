/*
 * Binds the video call's camera preview and encoder to the lifecycle of a preview surface. When
 * the surface is created, it opens and configures a camera if none is open. It then builds the
 * activity's encoder, hands it and the surface to the camera controller, and starts the preview.
 * When the surface is destroyed, it stops the preview, then stops and releases the encoder. All
 * state is shared with the activity: the cameraController and encoder fields, plus the static
 * cameraId, cameraOption and previewSurfaceView.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.voiz.leaf_dialer_28057_new.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoCallFrameActivity activity;

    VideoSurfaceCallback(VideoCallFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i("encodingCallback", "surfaceCreated");
        // An existing controller is reused only if it is non-null and a camera is still open;
        // otherwise a new controller replaces it.
        if (activity.cameraController == null || !CameraController.isCameraOpen()) {
            activity.cameraController = new CameraController(activity.getApplicationContext());
            // Prefer camera 1 when the device has it, otherwise fall back to camera 0 and hide the switch button
            if (CameraController.hasCamera(1)) {
                VideoCallFrameActivity.cameraId = 1;
            } else {
                VideoCallFrameActivity.cameraId = 0;
                activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
            }
            // Opening must succeed before configuring with the activity's videoWidth and
            // videoHeight; either failure ends the activity before any encoder is created.
            if (!activity.cameraController.openCamera(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.cameraOption)) {
                Log.e("Camera", "Failed to open camera");
                activity.finish();
                return;
            } else if (!activity.cameraController.configureCamera(activity.videoWidth, activity.videoHeight)) {
                Log.e("Camera", "Failed to access camera");
                activity.finish();
                return;
            }
        }
        // A fresh encoder is created on every surfaceCreated, even when the camera controller was
        // reused.
        activity.encoder = activity.createEncoder();
        if (activity.encoder == null) {
            Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
            Toast.makeText(activity.getApplicationContext(), "Video not available! Encoder is null.", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");
        try {
            // Any exception from these three calls finishes the activity.
            activity.cameraController.setEncoder(activity.encoder);
            activity.cameraController.setPreviewDisplay(surfaceHolder);
            activity.cameraController.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
        // Runs on each format or size change, ignoring the new dimensions, and reapplies top
        // z-order to the static preview view.
        VideoCallFrameActivity.previewSurfaceView.setZOrderOnTop(true);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");
        try {
            // The null checks cover a destroy that follows an early return from surfaceCreated,
            // before the controller or encoder was set.
            if (activity.cameraController != null) {
                activity.cameraController.stopPreview();
            }
            if (activity.encoder != null) {
                activity.encoder.stop();
                activity.encoder.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures here exit through finishWithMessage with an empty message.
            VideoCallFrameActivity.finishWithMessage(activity, "");
        }
    }
}
