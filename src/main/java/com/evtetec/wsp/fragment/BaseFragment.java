/*
 * Template for the app's fragments. onCreateView inflates the layout named by getRootViewId
 * without attaching it, then calls initUI so subclasses can look up their views. initData runs
 * later, once the host activity is created.
 */
package com.evtetec.wsp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and null before it, so findViewById fails if it is called earlier.
     */
    View mRootView;

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();


    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getRootViewId(), container, false);
        initUI();
        return mRootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    //子类使用getSupportActivity直接可以得到AppcompatActivity
    protected AppCompatActivity getSupportActivity() {
        // Throws ClassCastException unless the host activity is an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }


}
