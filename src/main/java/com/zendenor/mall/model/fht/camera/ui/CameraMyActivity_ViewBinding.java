/*
 * Binds CameraMyActivity's video view, loading indicator and eight image buttons from a view tree,
 * and sends every button click to the activity's onViewClicked, which must tell the buttons apart
 * by view id. The two-argument constructor does all lookups against source, while the one-argument
 * one uses the activity window's decor view, so it needs the layout to be set first. Each button's
 * view is also kept in a private field so that unbind can detach its listener. unbind clears the
 * activity's bound fields and those listeners, and works only once per instance.
 */
package com.zendenor.mall.model.fht.camera.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.mall.R;
import com.lib.funsdk.support.widget.FunVideoView;
import com.wang.avi.AVLoadingIndicatorView;

public class CameraMyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null and uses that null to reject a
   * second call.
   */
  private CameraMyActivity target;

  /**
   * Kept only so unbind can remove this button's click listener after the activity's own field has
   * been cleared.
   */
  private View voiceButtonView;
  private View mediaStreamButtonView;
  private View replayButtonView;
  private View videotapeButtonView;
  private View screenShotButtonView;
  private View imageButtonView;
  private View captureButtonView;
  private View talkButtonView;

  @UiThread
  public CameraMyActivity_ViewBinding(CameraMyActivity target) {
    // Searches the whole window through the decor view. Required lookups throw if the layout
    // holding these ids has not been set yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraMyActivity_ViewBinding(final CameraMyActivity target, View source) {
    this.target = target;

    // Reused for each button: the untyped lookup gives one instance that is cast into the typed
    // field, stored for unbind and given the listener.
    View view;
    // Throws if source has no view with this id or the view is not a FunVideoView. The quoted text
    // only names the field in that error message.
    target.funVideoView = Utils.findRequiredViewAsType(source, R.id.funVideoView, "field 'funVideoView'", FunVideoView.class);
    view = Utils.findRequiredView(source, R.id.btn_camera_voice, "field 'btnCameraVoice' and method 'onViewClicked'");
    target.btnCameraVoice = Utils.castView(view, R.id.btn_camera_voice, "field 'btnCameraVoice'", ImageButton.class);
    voiceButtonView = view;
    // The debouncing listener drops a repeated click that arrives before it re-arms, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_media_stream, "field 'btnCameraMediaStream' and method 'onViewClicked'");
    target.btnCameraMediaStream = Utils.castView(view, R.id.btn_camera_media_stream, "field 'btnCameraMediaStream'", ImageButton.class);
    mediaStreamButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_replay, "field 'btnCameraReplay' and method 'onViewClicked'");
    target.btnCameraReplay = Utils.castView(view, R.id.btn_camera_replay, "field 'btnCameraReplay'", ImageButton.class);
    replayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_videotape, "field 'btnCameraVideotape' and method 'onViewClicked'");
    target.btnCameraVideotape = Utils.castView(view, R.id.btn_camera_videotape, "field 'btnCameraVideotape'", ImageButton.class);
    videotapeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_screen_shot, "field 'btnCameraScreenShot' and method 'onViewClicked'");
    target.btnCameraScreenShot = Utils.castView(view, R.id.btn_camera_screen_shot, "field 'btnCameraScreenShot'", ImageButton.class);
    screenShotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_image, "field 'btnCameraImage' and method 'onViewClicked'");
    target.btnCameraImage = Utils.castView(view, R.id.btn_camera_image, "field 'btnCameraImage'", ImageButton.class);
    imageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_capture, "field 'btnCameraCapture' and method 'onViewClicked'");
    target.btnCameraCapture = Utils.castView(view, R.id.btn_camera_capture, "field 'btnCameraCapture'", ImageButton.class);
    captureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_talk, "field 'btnCameraTalk' and method 'onViewClicked'");
    target.btnCameraTalk = Utils.castView(view, R.id.btn_camera_talk, "field 'btnCameraTalk'", ImageButton.class);
    talkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading indicator has no listener, so no view is saved for it and unbind only nulls the
    // field.
    target.aviBtnLoading = Utils.findRequiredViewAsType(source, R.id.avi_btn_loading, "field 'aviBtnLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraMyActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.funVideoView = null;
    target.btnCameraVoice = null;
    target.btnCameraMediaStream = null;
    target.btnCameraReplay = null;
    target.btnCameraVideotape = null;
    target.btnCameraScreenShot = null;
    target.btnCameraImage = null;
    target.btnCameraCapture = null;
    target.btnCameraTalk = null;
    target.aviBtnLoading = null;

    // Each anonymous listener holds the activity through the captured final target. Clearing the
    // listeners drops that reference from the buttons.
    voiceButtonView.setOnClickListener(null);
    voiceButtonView = null;
    mediaStreamButtonView.setOnClickListener(null);
    mediaStreamButtonView = null;
    replayButtonView.setOnClickListener(null);
    replayButtonView = null;
    videotapeButtonView.setOnClickListener(null);
    videotapeButtonView = null;
    screenShotButtonView.setOnClickListener(null);
    screenShotButtonView = null;
    imageButtonView.setOnClickListener(null);
    imageButtonView = null;
    captureButtonView.setOnClickListener(null);
    captureButtonView = null;
    talkButtonView.setOnClickListener(null);
    talkButtonView = null;
  }
}
