package com.vv51.mvbox.svideo.pages.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.views.TopicCopyEditText;

import publishbean.PublishBean;

/**
 * A publish page shown by SVideoNewPublishActivity; the activity passes its back press and
 * activity results on to it. The form is the work of the session in the arguments: its caption
 * (with the work's topic in it), its cover, which opens the preview, and the publish button,
 * which hands the work to SVideoPublishManager and closes the short video pages.
 */
public class BasePublishFragment extends Fragment {

    private WorkAreaContext workAreaContext;
    private TopicCopyEditText captionView;
    private SVideoPreviewLayout previewLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_svideo_publish, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        workAreaContext = SmallVideoMaster.getWorkAreaBySession(getArguments() == null ? null : getArguments().getString("SessionId"));
        if (workAreaContext == null) {
            return;
        }
        captionView = view.findViewById(R.id.et_publish_caption);
        captionView.enableTopicWatcher();
        // a work published before keeps its caption, topic included; a new one starts with its topic
        if (TextUtils.isEmpty(workAreaContext.getCaption())) {
            captionView.setTopic(workAreaContext.getTopicName());
        } else {
            captionView.setText(workAreaContext.getCaption());
        }
        FrameLayout root = view.findViewById(R.id.fl_publish_root);
        BaseSimpleDrawee cover = view.findViewById(R.id.sv_publish_cover_thumb);
        cover.setImageForFile(workAreaContext.getCoverFile(), 0);
        previewLayout = view.findViewById(R.id.svpl_publish_preview);
        cover.setOnClickListener(v -> showPreview(root, cover));
        view.findViewById(R.id.btn_publish).setOnClickListener(v -> publish());
    }

    private void showPreview(FrameLayout root, BaseSimpleDrawee cover) {
        previewLayout.setWorkAreaContext(workAreaContext);
        previewLayout.ensurePlayControl();
        previewLayout.setDisplayCover(workAreaContext.getCoverFile());
        previewLayout.showFrom(root, cover);
    }

    private void publish() {
        workAreaContext.setCaption(captionView.getText().toString());
        SVideoPublishManager manager = SVideoPublishManager.getInstance();
        manager.setWorkAreaContext(workAreaContext);
        manager.setPublishBean(new PublishBean(workAreaContext.getWorkFolderName()));
        manager.startPublish();
        SmallVideoMaster.closeAllActivities();
    }

    /** Back closes the preview when it shows, and else leaves the publish page. */
    public void handleBackPressed() {
        if (previewLayout != null && !previewLayout.dismissIfVisible()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
