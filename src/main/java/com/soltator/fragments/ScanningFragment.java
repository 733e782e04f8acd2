package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.profile.ScanningListener;

/**
 * The label scanner's screen. The camera is a device, not rebuilt here: the screen is a plain
 * frame. Once its view exists it tells its host (the activity or the parent fragment), when that
 * is a ScanningListener, that it is ready.
 */
public class ScanningFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (host instanceof ScanningListener) {
            ((ScanningListener) host).onScanningReady(this);
        }
    }
}
