/*
 * Shows a live view from one camera, found by the terminal id passed in the launching intent. The
 * user can switch stream quality, stop and restart playback, record video, take snapshots, turn on
 * listening and hold a button to talk back. onCreate logs into the camera SDK with the saved video
 * account, reads the device, wires the video view and device listener, then starts playback. A
 * main-thread handler carries delayed work back into the activity: moving snapshots into the photo
 * folder, restarting playback and turning sound on. The voice button keeps its on/off state only
 * in the image it shows.
 */
package com.zendenor.mall.model.fht.camera.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.support.alerter.Alerter;
import com.zendenor.mall.base.support.dialog.AlertDialogWrapper;
import com.zendenor.mall.base.ui.BaseActivity;
import com.zendenor.mall.model.fht.camera.ui.pic.PhotoAlbumImageActivity;
import com.zendenor.mall.model.fht.camera.ui.pic.PhotoAlbumVideoActivity;
import com.zendenor.mall.model.fht.camera.ui.set.ui.CameraLightBulbActivity;
import com.zendenor.mall.model.fht.camera.vo.CameraAccount;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunLog;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunStreamType;
import com.lib.funsdk.support.utils.FileUtils;
import com.lib.funsdk.support.utils.TalkManager;
import com.lib.funsdk.support.widget.FunVideoView;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

public class CameraMyActivity extends BaseActivity implements OnFunDeviceOptListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    /**
     * Device from the launching intent; it is passed on unchanged to the light bulb screen.
     */
    Device device;
    TalkManager mTalkManager;
    /**
     * Looked up by key in getBundleData; initCamera builds the TalkManager from it and requests
     * its config.
     */
    FunDevice funDevice;
    @BindView(R.id.funVideoView)
    FunVideoView funVideoView;
    @BindView(R.id.avi_btn_loading)
    AVLoadingIndicatorView aviBtnLoading;
    @BindView(R.id.btn_camera_voice)
    ImageButton btnCameraVoice;
    @BindView(R.id.btn_camera_talk)
    ImageButton btnCameraTalk;
    @BindView(R.id.btn_camera_media_stream)
    ImageButton btnCameraMediaStream;
    @BindView(R.id.btn_camera_replay)
    ImageButton btnCameraReplay;
    @BindView(R.id.btn_camera_videotape)
    ImageButton btnCameraVideotape;
    @BindView(R.id.btn_camera_screen_shot)
    ImageButton btnCameraScreenShot;
    @BindView(R.id.btn_camera_image)
    ImageButton btnCameraImage;
    @BindView(R.id.btn_camera_capture)
    ImageButton btnCameraCapture;
    /**
     * Terminal id of the device, used as the serial for the SDK lookup, for live playback and for
     * the background snapshot in createCameraLogo.
     */
    String key;
    /**
     * Message codes read by mHandler: 2 moves a snapshot into the photo folder, 3 restarts live
     * playback, 4 turns video sound back on.
     */
    final int MESSAGE_TOAST_SCREENSHOT_PREVIEW = 2;
    final int MESSAGE_PLAY_MEDIA = 3;
    private final int MESSAGE_OPEN_VOICE = 4;
    /**
     * Set true when a device config request succeeds; initCamera resets it to false after sending
     * the SystemInfo request.
     */
    private boolean mCanToPlay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_monitor);

        // Logs into the camera SDK with the stored video account before the device is looked up.
        setupToolbar();

        // Must run before initCamera and playRealMedia, which use the funDevice and key filled in
        // here.
        getBundleData();

        initCamera();

        playRealMedia();
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void setupToolbar() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        getToolbarCenterTitle().setText(R.string.camera_my);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbarRightTitle().setBackgroundResource(R.drawable.ic_menu_light_bulb);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final CameraAccount cameraAccount = FhtLoginHelper.INSTANCE.getCameraAccount();
        // Without a stored camera account the SDK login is skipped.
        if (cameraAccount != null) {
            FunSupport.getInstance().login(cameraAccount.getVideoUserName(), cameraAccount.getVideoPwd());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    void initCamera() {
        // Fisheye display and the secondary stream are the starting state; switchMediaStream
        // toggles from here and labels the secondary stream with the mq icon.
        funVideoView.setFishEye(true);
        funVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
        funVideoView.setOnPreparedListener(this);
        funVideoView.setOnErrorListener(this);
        funVideoView.setOnInfoListener(this);
        // Device callbacks come back to this activity until onDestroy removes it; the SystemInfo
        // request below answers through onDeviceGetConfigSuccess or onDeviceGetConfigFailed.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        mTalkManager = new TalkManager(funDevice);
        FunSupport.getInstance().requestDeviceConfig(funDevice, "SystemInfo");

        // Talking works by pressing and holding, through this touch listener, not by clicking.
        btnCameraTalk.setOnTouchListener(mIntercomTouchLs);

        mCanToPlay = false;
    }


    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing extra or a null device shows a data error toast and finishes the activity.
        if (bundle != null && bundle.containsKey("bundle_data_key_device_info")) {
            device = bundle.getParcelable("bundle_data_key_device_info");
            if (device == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            key = device.getTerminalId();
            funDevice = FunSupport.getInstance().findDeviceBySn(key);
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void playRealMedia() {
        aviBtnLoading.setVisibility(View.VISIBLE);
        // Plays channel 0 of the device named by key with sound on; the loading indicator stays
        // visible until onInfo reports that buffering has ended.
        funVideoView.setRealDevice(key, 0);
        funVideoView.setMediaSound(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the light bulb settings with the same device, under the same bundle key used to
        // launch this screen.
        if (id == R.id.action_light_bulb) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_data_key_device_info", device);
            Intent lightBulbIntent = new Intent(this, CameraLightBulbActivity.class);
            lightBulbIntent.putExtras(bundle);
            startActivity(lightBulbIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops playback and any recording in progress; used by the play/stop toggle.
     */
    private void stopMedia() {
        if (funVideoView != null) {
            funVideoView.stopPlayback();
            funVideoView.stopRecordVideo();
        }
    }

    private void pauseMedia() {
        if (funVideoView != null) {
            funVideoView.pause();
        }
    }

    private void resumeMedia() {
        if (funVideoView != null) {
            funVideoView.resume();
        }
    }


    void startPictureList() {
        // Item 0 opens the photo album and item 1 the video album; the close button just dismisses
        // the dialog.
        AlertDialogWrapper.showItemsDialog("", R.array.camera_picture_replay, getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    startActivity(new Intent(CameraMyActivity.this, PhotoAlbumImageActivity.class));
                }

                if (which == 1) {
                    startActivity(new Intent(CameraMyActivity.this, PhotoAlbumVideoActivity.class));
                }
            }
        });
    }


    void showMsg(String msg) {
        // Shows a red banner with a fixed title; the failure callbacks below report through it.
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    //抓图保存、重新播放、打开声音
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // obj holds the path of a fresh capture. It is copied into FunPath.PATH_PHOTO
                // under the same file name and the source is deleted; if a file of that name
                // already exists there, nothing moves and the capture stays where it was.
                case MESSAGE_TOAST_SCREENSHOT_PREVIEW:
                    String path = (String) msg.obj;
                    File file = new File(path);
                    if (!new File(FunPath.PATH_PHOTO + File.separator + file.getName()).exists()) {
                        FileUtils.copyFile(path, FunPath.PATH_PHOTO + File.separator + file.getName());
                        FunPath.deleteFile(path);
                    }
                    break;
                // Posted by switchPlayStop 1000 ms after it stops playback.
                case MESSAGE_PLAY_MEDIA:
                    playRealMedia();
                    break;
                case MESSAGE_OPEN_VOICE:
                    funVideoView.setMediaSound(true);
                    break;
                default:
                    break;
            }
        }
    };


    private void tryToCapture(String msg) {
        //拍照
        if (!funVideoView.isPlaying()) {
            showMsg(getString(R.string.camera_my_light_capture_failure_need_playing));
            return;
        }
        // An empty or null path means the capture failed.
        String path = funVideoView.captureImage(null);
        if (!TextUtils.isEmpty(path)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            Message message = new Message();
            message.what = MESSAGE_TOAST_SCREENSHOT_PREVIEW;
            message.obj = path;
            // The move into the photo folder runs 200 ms later on the handler, after the toast is
            // shown.
            mHandler.sendMessageDelayed(message, 200);
        } else {
            showMsg(getString(R.string.camera_my_media_screenshot_capture_error));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.toolbar_menu_light_bulb, menu);
        return true;
    }

    private void switchMediaStream() {
        // Toggles the stream type: on STREAM_MAIN it switches to STREAM_SECONDARY and shows the mq
        // icon, otherwise to STREAM_MAIN with the hq icon.
        if (FunStreamType.STREAM_MAIN == funVideoView.getStreamType()) {
            funVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
            btnCameraMediaStream.setImageResource(R.drawable.ic_camera_mq);
            Toast.makeText(getApplicationContext(), getString(R.string.camera_my_media_stream_switch_mq), Toast.LENGTH_SHORT).show();
        } else {
            funVideoView.setStreamType(FunStreamType.STREAM_MAIN);
            btnCameraMediaStream.setImageResource(R.drawable.ic_camera_hq);
            Toast.makeText(getApplicationContext(), getString(R.string.camera_my_media_stream_switch_hq), Toast.LENGTH_SHORT).show();
        }
        // Playback is stopped and restarted so the view opens the stream type just set.
        funVideoView.stopPlayback();
        playRealMedia();
    }

    private void tryToVoice() {
        // State is read from the button's current image: if it still shows the normal icon, sound
        // is off, so it switches to the pressed icon and opens the channel; otherwise it restores
        // the normal icon and closes the channel.
        if (btnCameraVoice.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(
                CameraMyActivity.this, R.drawable.ic_camera_voice_normal).getConstantState())) {
            Toast.makeText(getApplicationContext(), "声音开启", Toast.LENGTH_SHORT).show();
            btnCameraVoice.setImageResource(R.drawable.ic_camera_voice_press);
            openVoiceChannel();
        } else {
            Toast.makeText(getApplicationContext(), "声音屏蔽", Toast.LENGTH_SHORT).show();
            btnCameraVoice.setImageResource(R.drawable.ic_camera_voice_normal);
            closeVoiceChannel(500);
        }
    }

    /**
     * Mutes the live video sound, then starts the talk channel with talk sound enabled.
     */
    private void openVoiceChannel() {
        // 通道打开
        funVideoView.setMediaSound(false);
        mTalkManager.onStartTalk();
        mTalkManager.setTalkSound(true);
    }

    /**
     * Stops the talk channel and turns its sound off.
     */
    private void closeVoiceChannel(int delayed) {
        // 通道关闭
        mTalkManager.onStopTalk();
        mTalkManager.setTalkSound(false);
    }

    /**
     * Press of the talk button: opens the voice channel, then starts the talk thread and turns
     * talk sound off while the button is held.
     */
    private void startTalk() {
        openVoiceChannel();
        if (mTalkManager != null && mHandler != null && funVideoView != null) {
            Toast.makeText(this, getString(R.string.camera_my_media_talk_msg), Toast.LENGTH_SHORT).show();
            mTalkManager.onStartThread();
            mTalkManager.setTalkSound(false);
        }
    }

    /**
     * Release of the talk button: stops the talk thread and turns talk sound back on, while the
     * voice channel stays open.
     */
    private void stopTalk(int delayed) {
        if (mTalkManager != null && mHandler != null && funVideoView != null) {
            mTalkManager.onStopThread();
            mTalkManager.setTalkSound(true);
        }
    }

    /**
     * ACTION_DOWN starts talking and ACTION_UP or ACTION_CANCEL stops it; any exception is printed
     * and swallowed.
     */
    private View.OnTouchListener mIntercomTouchLs = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startTalk();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopTalk(500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false leaves the event unconsumed, so the button still handles its own
            // press and click; onViewClicked has no case for the talk button, so that click does
            // nothing.
            return false;
        }
    };

    private void tryToRecord() {
        //录象
        if (!funVideoView.isPlaying() || funVideoView.isPaused()) {
            Toast.makeText(this, getString(R.string.media_record_failure_need_playing), Toast.LENGTH_SHORT).show();
            return;
        }
        // bRecord tells whether a recording is running, so the same button starts and stops it.
        if (funVideoView.bRecord) {
            funVideoView.stopRecordVideo();
            LogUtils.e(funVideoView.getFilePath());
            // After stopping, a dialog shows the saved file path and offers to open it in a video
            // player.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.device_sport_camera_record_success)
                    .setMessage(getString(R.string.media_record_stop) + funVideoView.getFilePath())
                    .setPositiveButton(R.string.device_sport_camera_record_success_open, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Uri uri = Uri.fromFile(new File(funVideoView.getFilePath()));
                            i.setDataAndType(uri, "video/*");
                            startActivity(i);
                            FunLog.e("test", "------------startActivity------" + uri.toString());
                        }
                    })
                    .setNegativeButton(R.string.device_sport_camera_record_success_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        } else {
            funVideoView.startRecordVideo(null);
            Toast.makeText(this, getString(R.string.media_record_start), Toast.LENGTH_SHORT).show();
        }
    }


    private void switchPlayStop() {
        // Not playing: clear any leftover playback, show the pause icon and restart after 1000 ms
        // through MESSAGE_PLAY_MEDIA. Playing: show the replay icon and stop playback and
        // recording.
        if (!funVideoView.isPlaying()) {
            Toast.makeText(getApplicationContext(), getString(R.string.camera_my_media_play), Toast.LENGTH_SHORT).show();
            btnCameraReplay.setImageResource(R.drawable.ic_camera_pause);
            funVideoView.stopPlayback();
            mHandler.sendEmptyMessageDelayed(MESSAGE_PLAY_MEDIA, 1000);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.camera_my_media_stop), Toast.LENGTH_SHORT).show();
            btnCameraReplay.setImageResource(R.drawable.ic_camera_replay);
            stopMedia();
        }
    }


    //监控抓图缓存
    public void createCameraLogo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Captures a background image for key and queues it for the same move into the
                // photo folder after 100 ms.
                String path = funVideoView.captureBgImage(key);
                Message message = new Message();
                message.what = MESSAGE_TOAST_SCREENSHOT_PREVIEW;
                message.obj = path;
                mHandler.sendMessageDelayed(message,100);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The image capture runs first, then talk and the voice channel end and device events are
        // unregistered. After that all pending handler messages are dropped and the handler is
        // cleared, so later code must check it for null.
        createCameraLogo();
        if (mTalkManager != null) {
            mTalkManager.onStopThread();
            mTalkManager.onStopTalk();
        }
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @SuppressLint("Assert")
    @OnClick({R.id.btn_camera_voice, R.id.btn_camera_talk, R.id.btn_camera_media_stream, R.id.btn_camera_replay,
            R.id.btn_camera_videotape, R.id.btn_camera_screen_shot, R.id.btn_camera_image, R.id.btn_camera_capture})
    public void onViewClicked(View view) {
        // Clicks are ignored while funVideoView is null.
        if (funVideoView == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_camera_voice:
                //语音
                tryToVoice();
                break;
            case R.id.btn_camera_media_stream:
                //码流
                switchMediaStream();
                break;
            case R.id.btn_camera_replay:
                //播放
                switchPlayStop();
                break;
            case R.id.btn_camera_videotape:
                //录象
                tryToRecord();
                break;
            // The screen shot and capture buttons both call tryToCapture and differ only in the
            // toast text.
            case R.id.btn_camera_screen_shot:
                //拍照
                tryToCapture(getString(R.string.camera_my_media_screenshot));
                break;
            case R.id.btn_camera_image:
                //图片
                startPictureList();
                break;
            case R.id.btn_camera_capture:
                //拍照
                tryToCapture(getString(R.string.camera_my_media_capture));
                break;
        }
    }


    //player error callback function
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The banner shows the SDK's text for the extra code. Only for -210009 or -210008 does
        // playback fall back to the secondary stream and restart; returning true marks the error
        // as handled.
        showMsg(getString(R.string.camera_my_media_play_error) + " : " + FunError.getErrorStr(extra));
        if (-210009 == extra || -210008 == extra) {
            if (null != funVideoView) {
                funVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
                playRealMedia();
            }
        }
        return true;
    }

    //player info callback function
    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        // Buffering start shows the loading indicator and buffering end hides it; other info codes
        // are ignored.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            aviBtnLoading.setVisibility(View.VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            aviBtnLoading.setVisibility(View.GONE);
        }
        return true;
    }

    //////////////////////////设备登录监听///////////////////////////
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
    }

    /**
     * Login, config and set-config failures all appear as a red banner showing only the numeric
     * code.
     */
    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        showMsg(String.valueOf(errCode));
    }

    //////////////////////////设备配置监听///////////////////////////
    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        showMsg(String.valueOf(errCode));
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String cmd, int nSeq) {
        mCanToPlay = true;
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String cmd, Integer errCode) {
        showMsg(String.valueOf(errCode));
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String cmd) {
    }

    ////////////////////////设备信息修改监听/////////////////////////////
    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {
    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {
    }


    //////////////////////////文件列表监听///////////////////////////
    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] fileList) {
    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String msgContent) {
    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String msgContent, Integer errCode) {
        // Option failures show the message content, not the error code.
        showMsg(String.valueOf(msgContent));
    }

    ////////////////////////视频准备完成响应/////////////////////////////
    @Override
    public void onPrepared(MediaPlayer mp) {

    }

}
