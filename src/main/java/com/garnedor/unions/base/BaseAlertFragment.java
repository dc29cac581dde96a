/*
 * Shows a dialog whose texts arrive as fragment arguments. newInstance stores the five strings
 * under KEYS; onCreateView copies them onto the title, content and three button views, hides every
 * view whose text is null, and shows a divider only between two visible buttons. onStart makes the
 * window background transparent and sets a fixed width. A click dismisses the dialog and then
 * reports which button it was to the listener set by setOnAlertClickListener.
 */
package com.garnedor.unions.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnedor.unions.R;
import com.garnedor.unions.utils.DensityUtils;

/**
 * 通用提示弹窗：标题、内容、（可选）输入框，左中右三个按钮，按钮之间有分隔线。
 * 点任一按钮关闭弹窗并把按钮告诉监听者
 */
public class BaseAlertFragment extends DialogFragment {

    public static final String TAG = "base_alert";
    public static final int BUTTON_LEFT = 0;
    public static final int BUTTON_MIDDLE = 1;
    public static final int BUTTON_RIGHT = 2;
    /**
     * KEYS follows the order of newInstance's parameters and of the view array in onCreateView,
     * and the three must stay aligned by index.
     */
    private static final String[] KEYS = {"title", "content", "left", "middle", "right"};

    TextView alertTitleTv;
    TextView alertContentTv;
    EditText alertContentEt;
    TextView alertLeftButtonTv;
    TextView alertRightButtonTv;
    TextView alertMiddleButtonTv;
    View lineLeftV;
    View lineRightV;

    private Unbinder unbinder;
    /**
     * Held only in this instance and not in the arguments, so a copy of the dialog that the system
     * recreates has no listener, and a click then only dismisses.
     */
    private OnAlertClickListener listener;

    /**
     * 传null的文字，对应的控件（及其分隔线）不显示
     */
    public static BaseAlertFragment newInstance(String title, String content, String left, String middle, String right) {
        String[] values = {title, content, left, middle, right};
        Bundle bundle = new Bundle();
        for (int i = 0; i < KEYS.length; i++) {
            bundle.putString(KEYS[i], values[i]);
        }
        BaseAlertFragment fragment = new BaseAlertFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public BaseAlertFragment setOnAlertClickListener(OnAlertClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's own title bar, and theme 0 keeps the default theme for
        // that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_alert, container, false);
        unbinder = ButterKnife.bind(this, view);
        TextView[] textViews = {alertTitleTv, alertContentTv, alertLeftButtonTv, alertMiddleButtonTv, alertRightButtonTv};
        for (int i = 0; i < KEYS.length; i++) {
            String text = getArguments().getString(KEYS[i]);
            textViews[i].setText(text);
            // A null text hides the view with GONE so it takes no space; an empty string still
            // counts as shown.
            textViews[i].setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
        boolean middle = alertMiddleButtonTv.getVisibility() == View.VISIBLE;
        boolean right = alertRightButtonTv.getVisibility() == View.VISIBLE;
        // Example: left text, null middle, right text gives middle false and right true, so the
        // left divider shows while the right divider, which needs both middle and right, stays
        // hidden.
        lineLeftV.setVisibility(alertLeftButtonTv.getVisibility() == View.VISIBLE && (middle || right) ? View.VISIBLE : View.GONE);
        lineRightV.setVisibility(middle && right ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, replacing the default window background.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // The width is 270dp converted to pixels for this device, and the height follows the
            // content; this is done in onStart because the dialog window exists by then.
            window.setLayout(DensityUtils.dip2px(getContext(), 270), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void onViewClicked(View view) {
        // Any view other than the left and middle buttons counts as the right button.
        int button = view == alertLeftButtonTv ? BUTTON_LEFT : view == alertMiddleButtonTv ? BUTTON_MIDDLE : BUTTON_RIGHT;
        // Dismissing before the callback means the listener runs with this dialog already closing,
        // so it can open another screen.
        dismiss();
        if (listener != null) {
            listener.onAlertClick(button);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface OnAlertClickListener {
        /**
         * @param button BUTTON_LEFT、BUTTON_MIDDLE或BUTTON_RIGHT
         */
        void onAlertClick(int button);
    }
}
