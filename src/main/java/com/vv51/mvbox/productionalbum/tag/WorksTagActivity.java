/*
 * Lets the user choose tags for a works album from one flow list holding the preset tags followed
 * by custom ones, add custom tags through a dialog, and delete them after confirmation. The
 * caller's selection and type arrive through start() and are read in onCreate before initView
 * builds the adapter and starts the presenter. The presenter answers through onAllTagsLoaded,
 * onTagAdded and onTagDeleted. These mutate tagList, which is shared with the adapter, and then
 * call notifyDataSetChanged. The selectedTags list, also handed to the adapter, is returned as the
 * result by the complete button.
 */
package com.vv51.mvbox.productionalbum.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.repository.entities.http.WorksAddTagRsp;
import com.vv51.mvbox.repository.entities.http.WorksAllTagsRsp;
import com.vv51.mvbox.selfview.FlowLayoutManager;
import com.vv51.mvbox.selfview.SpaceItemDecoration;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import tagpresenter.WorksTagPresenter;
import tagpresenter.WorksTagPresenterImpl;
import tagpresenter.WorksTagView;

import tagadapter.WorksTagAdapter;

public class WorksTagActivity extends BaseFragmentActivity implements WorksTagView, View.OnClickListener, WorksTagAdapter.OnItemClickListener {
    /**
     * The list taken from the intent, or null; the adapter receives this same instance. Deletions
     * remove entries from it, and dismiss() returns it.
     */
    private ArrayList<String> selectedTags;
    private View rootView;
    private RecyclerView tagRv;
    /**
     * The adapter's backing list: preset tags first, then custom tags, with later additions
     * appended at the end.
     */
    private List<WorksAllTagsRsp.TagListBean> tagList = new ArrayList<>();
    private WorksTagPresenter tagPresenter;
    private WorksTagAdapter tagAdapter;
    private View confirmView;
    /**
     * Number of custom tags. It is set from the load response and adjusted by each add and delete,
     * and it feeds setConfirmEnabled.
     */
    private int tagCount = 0;
    /**
     * Read from the "Selected_Type" extra, defaulting to 1, and passed to the presenter.
     */
    private int selectedType;

    /**
     * Relies on selectedTags and rootView already being set by onCreate. tagPresenter.start()
     * comes last, so its callbacks find the adapter and confirmView ready. The header right view
     * is null-checked before it is used as the complete button.
     */
    private void initView() {
        setActivityTitle(ResourceUtil.getString(R.string.works_album_add_tag));
        setBackButtonEnable(true);
        tagAdapter = new WorksTagAdapter(this, tagList, selectedTags);
        tagAdapter.setOnItemClickListener(this);
        tagRv = rootView.findViewById(R.id.works_album_tag_rv);
        FlowLayoutManager managerLayout = new FlowLayoutManager();
        tagRv.setLayoutManager(managerLayout);
        tagRv.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dp2px(this, 7.0F)));
        tagRv.setAdapter(tagAdapter);
        tagPresenter = new WorksTagPresenterImpl(this, selectedType);
        confirmView = rootView.findViewById(R.id.works_album_tag_add_custom_tv);
        confirmView.setOnClickListener(this);
        TextView mRight = findViewById(R.id.tv_head_right);
        if (mRight != null) {
            mRight.setVisibility(View.VISIBLE);
            mRight.setOnClickListener(this);
            mRight.setText(ResourceUtil.getString(R.string.complete));
        }
        tagPresenter.start();
    }

    /**
     * The result comes back under request code 1011, with the selection in "Selected_Tag".
     */
    public static void start(Activity activity, ArrayList<String> selectedTags, int selectedType) {
        Intent intent = new Intent(activity, WorksTagActivity.class);
        intent.putStringArrayListExtra("Selected_Tag", selectedTags);
        intent.putExtra("Selected_Type", selectedType);
        activity.startActivityForResult(intent, 1011);
    }

    /**
     * Preset tag strings are wrapped in beans that set only the tag, and custom beans are appended
     * as received. tagCount becomes the custom list's size; for example, 3 custom tags give
     * tagCount 3.
     */
    @Override
    public void onAllTagsLoaded(WorksAllTagsRsp rsp) {
        if (rsp.getTagList() != null) {
            for (int i = 0; i < rsp.getTagList().size(); i++) {
                WorksAllTagsRsp.TagListBean tagList = new WorksAllTagsRsp.TagListBean();
                tagList.setTag(rsp.getTagList().get(i));
                this.tagList.add(tagList);
            }
        }
        if (rsp.getCustomTagList() != null && rsp.getCustomTagList().size() > 0) {
            tagList.addAll(rsp.getCustomTagList());
            tagCount = rsp.getCustomTagList().size();
        }
        tagAdapter.notifyDataSetChanged();
        setConfirmEnabled(tagCount < Integer.MAX_VALUE);
    }

    /**
     * The new bean keeps the server id, so onTagDeleted can find it later. A null response still
     * refreshes the confirm button.
     */
    @Override
    public void onTagAdded(WorksAddTagRsp tag) {
        if (tag != null) {
            WorksAllTagsRsp.TagListBean tagListBean = new WorksAllTagsRsp.TagListBean();
            tagListBean.setTag(tag.getTag());
            tagListBean.setId(tag.getTagId());
            this.tagList.add(tagListBean);
            tagCount += 1;
            tagAdapter.notifyDataSetChanged();
        }
        setConfirmEnabled(tagCount < Integer.MAX_VALUE);
    }

    /**
     * Searches by id and removes only the first match, also dropping its tag from selectedTags so
     * a deleted tag is never returned. For example, tagCount goes from 3 to 2; when nothing
     * matches, it stays the same.
     */
    @Override
    public void onTagDeleted(long tagId) {
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).getId() == tagId) {
                removeSelectedTag(tagList.get(i).getTag());
                tagList.remove(i);
                tagAdapter.notifyDataSetChanged();
                tagCount -= 1;
                break;
            }
        }
        setConfirmEnabled(tagCount < Integer.MAX_VALUE);
    }

    /**
     * Removes only the first equal string; TextUtils.equals treats two nulls as equal.
     */
    private void removeSelectedTag(String tag) {
        if (selectedTags != null) {
            for (int i = 0; i < selectedTags.size(); i++) {
                if (TextUtils.equals(selectedTags.get(i), tag)) {
                    selectedTags.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Returns the shared selectedTags list, with whatever the adapter and deletions have changed,
     * as RESULT_OK.
     */
    public void dismiss() {
        Intent data = new Intent();
        data.putStringArrayListExtra("Selected_Tag", selectedTags);
        setResult(RESULT_OK, data);
        finish();
        finish();
    }

    /**
     * Swaps the background drawable along with the enabled state.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        confirmView.setEnabled(enabled);
        if (!enabled) {
            ResourceUtil.setBackground(confirmView, R.drawable.works_tag_add_group_en);

        } else {
            ResourceUtil.setBackground(confirmView, R.drawable.works_tag_add_group);
        }

    }

    /**
     * An id of -1 shows no dialog. Deletion happens only on confirm, and the presenter then
     * reports it through onTagDeleted.
     */
    @Override
    public void confirmDeleteTag(long tagId) {
        if (tagId != -1) {
            NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.delete_operation),
                    ResourceUtil.getString(R.string.works_album_del_tag_tip),
                    3)
                    .setTextGravity(Gravity.CENTER)
                    .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onCancel(NormalDialogFragment dlg) {
                            dlg.dismiss();
                        }

                        @Override
                        public void onConfirm(NormalDialogFragment dlg) {
                            tagPresenter.deleteTag(tagId);
                            dlg.dismiss();
                        }

                        @Override
                        public void onHint(NormalDialogFragment dlg) {
                            NormalDialogFragment.OnButtonClickListener.super.onHint(dlg);
                        }
                    }).show(getSupportFragmentManager(), "DeleteWorksTagDialog");
        }
    }

    /**
     * The add button opens the tag dialog, ignores empty input and hands the rest to the
     * presenter, which answers through onTagAdded. With null selectedTags, the complete button
     * finishes without setting a result, so the caller sees RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.works_album_tag_add_custom_tv) {
            AddWorksTagDialogFragment.newInstance(new AddWorksTagDialogFragment.TagCallback() {
                @Override
                public void onSuccess(String content) {
                    if (TextUtils.isEmpty(content)) return;
                    tagPresenter.addCustomTag(content);
                }

                @Override
                public void onCancel() {

                }
            }, -1).show(getSupportFragmentManager(), "AddWorksTagDialogFragment");
        } else if (v.getId() == R.id.tv_head_right) {
            if (selectedTags != null) {
                dismiss();
            } else {
                finish();
            }
        }
    }

    /**
     * Extras are read before super.onCreate. When the activity is recreated from saved state, it
     * finishes and returns before inflating, so initView never runs in that case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            selectedTags = intent.getStringArrayListExtra("Selected_Tag");
            selectedType = intent.getIntExtra("Selected_Type", 1);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Inflated by hand because initView looks up its views through rootView.
        rootView = View.inflate(this, R.layout.fragment_works_album_tag, null);
        setContentView(rootView);
        initView();
    }

    @Override
    public String pageName() {
        return "worksTagSel";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
