/*
 * Presents the expression input box as an ordinary fragment. It inflates the same layout as the
 * dialog version and starts the box with the config given through startup. A tap on the root view
 * outside the box removes this fragment at once from the activity's support fragment manager. The
 * empty listener on the box keeps taps on it from reaching that root listener.
 */
package com.vv51.mvbox.selfview.inputbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.draravio.chameleon.appbase.BaseFragment;

public class ExprInpuBoxFragment extends BaseFragment {
    private ExprInputBoxView mExprInputBoxView;
    private ExprInputBoxConfig mConfig;

    public ExprInpuBoxFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expr_inputbox, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mExprInputBoxView = view.findViewById(R.id.et_input_box);
        // mConfig is passed in unchecked, so startup should be called before the view is created.
        mExprInputBoxView.startup(mConfig, getChildFragmentManager());
        mExprInputBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commitNow removes the fragment synchronously rather than queuing the
                // transaction.
                getActivity().getSupportFragmentManager().beginTransaction().remove(ExprInpuBoxFragment.this).commitNow();
            }
        });
    }

    public void startup(ExprInputBoxConfig config) {
        mConfig = config;
    }
}
