/*
 * Base fragment for screens without a presenter. Subclasses supply only a layout id and an
 * initialization routine. onAttach stores the context, onCreateView inflates the layout and passes
 * it through ScreenAdapterTools, and onViewCreated binds the views with ButterKnife.
 * onLazyInitView then sets isInitialization and runs initEventAndData, and onDestroyView releases
 * the bindings.
 */
package com.garnedor.unions.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Description: 不带MVP模式的BaseFragment
 */
public abstract class BaseSimpleFragment extends SupportFragment {

    protected boolean isInitialization = false;
    protected Activity mActivity;
    protected View mView;
    protected Context mContext;
    private Unbinder mUnBinder;
    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container argument is unused and it is
        // not attached here.
        mView = inflater.inflate(getLayoutId(), null);
        // The cast requires the layout's root element to be a ViewGroup.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The flag is set before initEventAndData runs and is never reset in this class.
        isInitialization = true;
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder comes from onViewCreated, so this needs onViewCreated to have run.
        mUnBinder.unbind();
    }
}
