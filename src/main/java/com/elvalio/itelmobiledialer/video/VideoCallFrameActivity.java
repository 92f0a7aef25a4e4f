/*
 * Hosts the video-call screen: onCreate inflates the layout and attaches a VideoSurfaceCallback to
 * the preview surface, which receives its lifecycle events. createEncoder builds a started H.264
 * encoder whose frame size comes from videoWidth and videoHeight. finishWithMessage closes the
 * screen with a visible reason. The preview view is static, so it can be read without an activity
 * instance.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.voiz.leaf_dialer_28057_new.R;

public class VideoCallFrameActivity extends Activity {
    static SurfaceView previewSurfaceView;
    static int cameraId;
    static int cameraOption = 90;
    CameraController cameraController;
    MediaCodec encoder;
    int videoWidth = 640;
    int videoHeight = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_call_frame);
        previewSurfaceView = findViewById(R.id.previewSurfaceView);
        previewSurfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
    }

    MediaCodec createEncoder() {
        try {
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", videoWidth, videoHeight);
            // Tells the encoder how raw input bytes are laid out; frames copied in by
            // CameraController.setEncoder are taken in this layout.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            // The interval is in seconds, so at 15 frames per second a key frame comes about every
            // 15 frames.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return codec;
        } catch (Exception e) {
            // Any failure in creating, configuring or starting the codec yields null, so callers
            // must check the result.
            return null;
        }
    }

    static void finishWithMessage(Activity activity, String message) {
        // The toast is shown before finish so the message appears as the activity closes.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
