/*
 * A template picker with three parts: a two-button radio group that sends category 2 or 1, a
 * horizontal list of templates and a horizontal list of category tabs. Template positions are the
 * templates of each category in templateRsp, joined in order. A scroll listener maps the middle
 * visible template to its category and checks that tab. An item decoration widens the gap after
 * the last template of each category. Both read templateRsp, so it must be set before the template
 * list is laid out or dragged. Without a network, radio changes are undone.
 */
package com.vv51.mvbox.vpian.tools.selfview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vpian.bean.ArticleTemplate;
import com.vv51.mvbox.vpian.bean.ArticleTemplateCategory;
import com.vv51.mvbox.vpian.bean.ArticleTemplatesRsp;
import com.vv51.mvbox.vpian.master.VPMainEditMaster;
import com.vv51.mvbox.vpian.publish.PublishManager;

import logging.Logger;

import java.util.List;

public class TemplateView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {
    private static Logger logger = Logger.ofName(TemplateView.class.getName());
    private LinearLayout templatesLayout;  // 模板布局
    private RadioGroup categoryRadioGroup;
    private RadioButton imageDownRadio;
    private RadioButton imageUpRadio;
    private RecyclerView templateRecycler;

    private View completeButton;
    private RecyclerView categoryRecycler;
    private ArticleTemplatesRsp templateRsp;
    /**
     * The holder checked last. It is remembered so that it can be unchecked on the next selection.
     */
    private TabViewHolder selectedTab;
    private TemplateActionListener actionListener;
    private Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    /**
     * Both start at -1 and change only through their setters.
     */
    private long templateType = -1;
    private long templateConf = -1;

    private int selectedCategory = 0;

    public long getTemplateType() {
        return templateType;
    }

    public long getTemplateConf() {
        return templateConf;
    }

    public void setTemplateConf(long templateConf) {
        this.templateConf = templateConf;
    }

    public void setTemplateType(long templateType) {
        this.templateType = templateType;
    }

    public TemplateView(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.vv_template_view, this);
        templatesLayout = (LinearLayout) findViewById(R.id.vp_new_webview_templates_layout);
        categoryRadioGroup = (RadioGroup) findViewById(R.id.vp_new_webview_composing_layout);
        categoryRadioGroup.setOnCheckedChangeListener(this);
        imageDownRadio = (RadioButton)findViewById(R.id.vp_new_webview_composing_image_down_rb);
        imageUpRadio = (RadioButton)findViewById(R.id.vp_new_webview_composing_image_up_rb);
        completeButton = findViewById(R.id.btn_complate);
        templateRecycler = (RecyclerView) findViewById(R.id.rv_template);
        categoryRecycler = (RecyclerView) findViewById(R.id.rv_category);
        templateRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        templateRecycler.addItemDecoration(new SpacingDecoration());
        templateRecycler.addOnScrollListener(new CategorySyncScrollListener());
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Unchecks the old tab, scrolls the tabs and checks the new holder. If the new holder is not
     * bound yet, no tab stays checked and selectedTab still points at the old holder.
     */
    private void selectCategory(int position) {
        selectedCategory = position;
        if (selectedTab != null) {
            selectedTab.checkBox.setChecked(false);
        }
        categoryRecycler.smoothScrollToPosition(position);
        // Returns null when the item at this position is not currently laid out.
        TabViewHolder holder = (TabViewHolder) categoryRecycler.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.checkBox.setChecked(true);
            selectedTab = holder;
        }
    }

    /**
     * onCategorySelected receives 2 for the image-down button and 1 for any other checked id.
     */
    public interface TemplateActionListener {
        void onCategorySelected(int category);
        void onTemplateSelected(ArticleTemplate template);
    }

    private VPMainEditMaster getVPMaster() {
        return PublishManager.getInstance().getMainEditMaster();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The listener is detached so that check() does not re-enter this method. The other of the
        // two buttons is then checked and the listener is put back.
        if(!status.isNetAvailable()){
            ToastUtil2.showToast(R.string.live_error_tip_no_net);
            categoryRadioGroup.setOnCheckedChangeListener(null);
            int id = ((checkedId==imageDownRadio.getId())?imageUpRadio.getId():imageDownRadio.getId());
            categoryRadioGroup.check(id);
            categoryRadioGroup.setOnCheckedChangeListener(this);
            return;
        }

        if (actionListener != null) {
            actionListener.onCategorySelected((checkedId == imageDownRadio.getId()) ? 2 : 1);
        }

    }

    public void setAction(TemplateActionListener actionListener) {
        this.actionListener = actionListener;
    }

    interface TemplateScrollListenerStub {}

    private TemplateScrollListenerStub recyclerListener = new TemplateScrollListenerStub() {

    };

    interface TemplateNoopListener {}

    private TemplateNoopListener tabListener = new TemplateNoopListener() {


    };

    /**
     * 适配分类选项的控件
     */
    private class TabViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.checkBox = (CheckBox) itemView;
        }
    }

    /**
     * SNAP_TO_START lines the target item up with the start edge of the list.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    };

    private class CategorySyncScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Stays true from a user drag through any fling until the list is idle. Scrolls started in
         * code never pass through DRAGGING, so they do not move the tabs.
         */
        private boolean isScrolling;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            logger.log("onScrollStateChanged " + newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolling = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            logger.log("onScrolled");
            if (isScrolling) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisible = lm.findFirstVisibleItemPosition();
                int lastVisible = lm.findLastVisibleItemPosition();
                // Example: first visible 3 and last visible 8 give 5. With category sizes [4, 3]
                // the sums are 4 and then 7, and 5 < 7 stops the loop at i = 1. With nothing
                // visible both are -1, which gives -1 and category 0.
                int midPosition = (firstVisible + lastVisible) / 2;
                List<ArticleTemplateCategory> categories = templateRsp.getCategory();
                int sum = 0;
                int i;
                for (i = 0; i < categories.size(); i++) {
                    ArticleTemplateCategory category = categories.get(i);
                    sum += category.getTemplates().size();
                    if (midPosition < sum) {
                        break;
                    }
                }
                selectCategory(i);
            }
        }
    }

    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childPosition = parent.getChildAdapterPosition(view);
            int sum = 0;
            for (ArticleTemplateCategory category : templateRsp.getCategory()) {
                sum += category.getTemplates().size();
                if (childPosition < sum) {
                    break;
                }
            }
            // With sizes [4, 3], position 3 gives sum 4 and counts as a group end unless the
            // list holds exactly 4 items.
            if (childPosition == sum - 1 && sum != state.getItemCount()) {
                // Category boundaries get 18dp. All other items, including the very last one, get
                // 9dp.
                outRect.set(0, 0, DensityUtil2.dip2px(getContext(), 18), 0);
            } else {
                outRect.set(0, 0, DensityUtil2.dip2px(getContext(), 9), 0);
            }
        }
    }

    /**
     * Every constructor ends by inflating the layout and wiring the two lists.
     */
    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
