/*
 * Shows an app upgrade dialog that starts an APK download in DownloadService, tracks its progress
 * and offers to install the result. Callers set title, message, download URL and the force flag
 * before show. onCreateView binds the views, fills them from those fields and subscribes to
 * DownloadEvent on RxBus. Each event updates downloadState and the buttons, and onClick reads that
 * state to choose between cancel, background download, install or a new download. onDestroyView
 * unbinds the views and clears the subscription.
 */
package com.garnedor.unions.view.main.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garnedor.unions.R;
import com.garnedor.unions.base.RxBus;
import com.garnedor.unions.module.event.DownloadEvent;
import com.garnedor.unions.service.DownloadService;
import com.garnedor.unions.utils.DensityUtils;
import com.garnedor.unions.utils.FileUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Locale;

public class UpGradeFragment extends DialogFragment {

    @BindView(R.id.alert_title_tv)
    TextView alertTitleTv;
    @BindView(R.id.alert_content_tv)
    TextView alertContentTv;
    @BindView(R.id.button_line_v)
    View alertButtonV;
    @BindView(R.id.alert_left_button_tv)
    TextView alertLeftButtonTv;
    @BindView(R.id.alert_right_button_tv)
    TextView alertRightButtonTv;
    @BindView(R.id.download_progress_tv)
    TextView downloadProgressTv;
    @BindView(R.id.download_pb)
    ProgressBar downloadPb;

    private CompositeDisposable mCompositeDisposable;

    private Unbinder unbinder;
    private Context context;
    /**
     * Width in design units; when the dialog shows, it is scaled by ScreenAdapterTools and
     * converted from dp to pixels.
     */
    private int width = 270;
    /**
     * Stays WRAP_CONTENT unless changed; any other value is scaled and converted like width.
     */
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private String title = "";
    private String message = "";
    private String downloadUrl = "";
    /**
     * Set by a failed download, so that the next right-button click starts a new download instead
     * of only closing the dialog.
     */
    private boolean isReDownload = false;
    /**
     * -1 before any event or after a failure, 1 while downloading, since a started event is also
     * stored as 1, and 2 once the file is ready.
     */
    private int downloadState = -1;
    private boolean isForceUpGrade = false;
    /**
     * Filled from the state 2 event and read when the right button installs.
     */
    private String apkPath = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade, container);
        unbinder = ButterKnife.bind(this, view);

        // Must follow bind, because initView writes to the bound views.
        initView();

        initDialog();
        ScreenAdapterTools.getInstance().loadView(view);
        return view;
    }

    private void initView() {
        // The service and install intents below use this application context, which is why
        // installAPK adds FLAG_ACTIVITY_NEW_TASK.
        context = getActivity().getApplicationContext();
        alertTitleTv.setText(String.format(getString(R.string.tip_up_grade_title), title));
        // Semicolons in the message become line breaks, so "Fix A;Fix B" shows on two lines.
        alertContentTv.setText(message.replaceAll(";", "\n"));
        // A forced upgrade hides the left button and its divider, leaving only the right button.
        if (isForceUpGrade) {
            alertButtonV.setVisibility(View.GONE);
            alertLeftButtonTv.setVisibility(View.GONE);
        }

        mCompositeDisposable = new CompositeDisposable();
        // The subscription lives in mCompositeDisposable until onDestroyView clears it.
        mCompositeDisposable.add(RxBus.getDefault().toDefaultFlowable(DownloadEvent.class, this::onDownLoadEvent));
    }

    public UpGradeFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpGradeFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 初始化dialog的属性
     */
    private void initDialog() {
        // Applied each time the dialog is shown.
        getDialog().setOnShowListener(dialog -> {
            // Back presses and outside taps cannot close the dialog; only the buttons can.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setWindowAnimations(R.style.animate_dialog);
                // Width is scaled and then turned into pixels. Height is converted only when it is
                // a real size, because WRAP_CONTENT is a negative flag value that setLayout must
                // receive unchanged.
                width = ScreenAdapterTools.getInstance().loadCustomAttrValue(width);
                if (height != WindowManager.LayoutParams.WRAP_CONTENT) {
                    height = ScreenAdapterTools.getInstance().loadCustomAttrValue(height);
                }
                window.setLayout(DensityUtils.dip2px(context, width), height == WindowManager.LayoutParams.WRAP_CONTENT ? height : DensityUtils.dip2px(context, height));
            }
        });
    }

    @OnClick({R.id.alert_left_button_tv, R.id.alert_right_button_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_left_button_tv:
                // While downloading, the left button, relabelled to cancel, stops the service
                // before closing; in any other state it only closes.
                if (downloadState == 1) {
                    cancelDownload();
                    dismiss();
                } else {
                    dismiss();
                }
                break;
            case R.id.alert_right_button_tv:
                // The first branch applies only to a running, non-forced download that has not
                // failed. The last branch covers the case where nothing has started yet, and also
                // a failure, which sets isReDownload.
                if (downloadState == 1 && !isReDownload && !isForceUpGrade) {
                    // 后台下载：关闭弹窗，下载服务继续运行
                    dismiss();
                } else if (downloadState == 2) {
                    // 下载成功，安装APK
                    installAPK(apkPath);
                } else { //默认下载
                    isReDownload = false;
                    downLoadApk(downloadUrl);
                }
                break;
            default:
                break;
        }
    }

    private void downLoadApk(String downloadUrl) {
        // Each call starts DownloadService with the URL as an extra.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.DOWNLOAD_URL, downloadUrl);
        context.startService(intent);
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    // 取消下载
    private void cancelDownload() {
        if (downloadState == 1) {
            context.stopService(new Intent(context, DownloadService.class));
        } else {
            dismiss();
        }
    }

    public void setIsForceUpGrade(boolean forceUpGrade) {
        isForceUpGrade = forceUpGrade;
    }

    /**
     * 显示升级弹窗
     */
    public void show(Activity activity) {
        // The class's simple name is used as the fragment tag.
        show(activity.getFragmentManager(), UpGradeFragment.class.getSimpleName());
    }

    /**
     * 安装APK，Android7.0以上通过FileUtils生成安装文件的Uri
     */
    private void installAPK(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, a file Uri cannot be handed to another app, so FileUtils builds the
        // Uri and read permission is granted. setFlags comes first because it replaces all flags,
        // and addFlags then keeps the grant alongside NEW_TASK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileUtils.getUriFromPath(context, apkPath), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Older versions accept a plain file Uri, and setFlags here leaves only NEW_TASK set.
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds and shows a separate instance configured from the arguments; the fields of the
     * instance this is called on are left unchanged.
     */
    public void showGradeTip(Activity activity, String title, String message, String downloadUrl, boolean isForceUpGrade) {
        UpGradeFragment upGradeFragment = new UpGradeFragment();
        upGradeFragment.setTitle(title);
        upGradeFragment.setMessage(message);
        upGradeFragment.setDownloadUrl(downloadUrl);
        upGradeFragment.setIsForceUpGrade(isForceUpGrade);
        upGradeFragment.show(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void onDownLoadEvent(DownloadEvent event) {
        if (!isDetached() && event != null) {
            // A started download (0) counts as downloading, as the buttons it relabels say.
            downloadState = event.getState() == 0 ? 1 : event.getState();
            switch (event.getState()) {
                case 0:
                    downloadPb.setVisibility(View.VISIBLE);
                    downloadPb.setProgress(0);
                    downloadProgressTv.setText("0%");
                    downloadProgressTv.setVisibility(View.VISIBLE);
                    if (!isForceUpGrade) {
                        alertLeftButtonTv.setText(R.string.cancel_download);
                        alertRightButtonTv.setEnabled(true);
                        alertRightButtonTv.setText(R.string.background_download);
                    } else {
                        alertRightButtonTv.setEnabled(false);
                        alertRightButtonTv.setText(R.string.downloading);
                    }
                    break;
                case 1:
                    downloadPb.setProgress(event.getProgress());
                    // Progress 40 formats as "40%", because %% yields a literal percent sign.
                    downloadProgressTv.setText(String.format(Locale.getDefault(), "%d%%", event.getProgress()));
                    break;
                case 2:
                    apkPath = event.getDownloadPath();
                    // A forced upgrade keeps the dialog open and turns the right button into an
                    // install button; otherwise the dialog closes.
                    if (isForceUpGrade) {
                        alertRightButtonTv.setEnabled(true);
                        alertRightButtonTv.setText(R.string.install_apk);
                    } else {
                        dismiss();
                    }
                    break;
                // A failure resets the bar and sets isReDownload, so the next right-button click
                // falls through to a new download.
                case -1:
                    downloadPb.setProgress(0);
                    alertRightButtonTv.setText(R.string.reDownload);
                    downloadProgressTv.setText(R.string.download_failed);
                    alertRightButtonTv.setEnabled(true);
                    isReDownload = true;
                    break;
                default:
                    break;
            }
        }
    }
}
