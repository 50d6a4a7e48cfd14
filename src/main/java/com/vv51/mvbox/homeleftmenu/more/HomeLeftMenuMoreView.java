/*
 * Shows a three-column grid of left-menu items that the user can drag to reorder, with two header
 * icons that move it between browsing and editing. The left icon enters edit mode, or leaves it;
 * when an edit has changes, it asks through a confirm dialog first. The right icon saves any edit
 * in progress, passes the adapter's items to the confirm listener and then slides the view down
 * and out of its parent. toggleEditMode keeps the editing flag equal to the adapter's editing
 * state and swaps the icon drawables to match. hide() needs the view to be measured and inside a
 * ViewGroup, because it animates from the current Y toward the measured height and then removes
 * itself.
 */
package com.vv51.mvbox.homeleftmenu.more;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.HomeLeftMenuMoreEditConfirmDialog;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.SHandler;

import leftmenu.HomeLeftMenuAdapter;
import leftmenu.HomeLeftMenuDragCallback;
import leftmenuitem.BeautyShapeItem;
import leftmenuitem.HomeLeftMenuItem;
import leftmenuitem.HomeLeftMenuItemType1;
import leftmenuitem.HomeLeftMenuItemType2;
import leftmenuitem.HomeLeftMenuItemType3;
import leftmenuitem.HomeLeftMenuItemType4;

import java.util.List;

public class HomeLeftMenuMoreView extends RelativeLayout implements HomeLeftMenuMoreContractView, View.OnClickListener {

    /**
     * Main-thread handler; any callbacks or messages still queued on it are dropped when the view
     * detaches.
     */
    private final SHandler handler = new SHandler(Looper.getMainLooper());
    private HomeLeftMenuMorePresenterContract presenter;
    private HomeLeftMenuAdapter adapter;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private OnChannelConfirmListener channelConfirmListener;
    private float lastY = -1;
    private ViewGroup parentContainer;
    /**
     * Cleared by hide() and reported through getShowing().
     */
    private boolean showing;
    /**
     * Set to the adapter's new editing state on each toggle, and set to true directly when the
     * adapter reports that an edit has started.
     */
    private boolean editing;

    public HomeLeftMenuMoreView(Context context) {
        super(context);
        initView(context);
    }

    public HomeLeftMenuMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeLeftMenuMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Does nothing, but registering it makes the container clickable, so taps on empty areas are
     * consumed here instead of reaching views behind it.
     */
    private static void onContainerClick(View v) {
    }

    /**
     * Runs from the adapter's onEditStart callback; it changes only the flag and the icons and
     * does not call adapter.setEditing.
     */
    private void enterEditMode() {
        editing = true;
        leftIcon.setImageResource(R.drawable.ui_home_sidebar_more_icon_cancel_nor);
        rightIcon.setImageResource(R.drawable.ui_home_sidebar_more_icon_complete_nor);
    }

    /**
     * Cancel leaves edit mode and reverts the adapter's changes, while confirm saves, notifies the
     * listener and hides the view; each path dismisses the dialog itself.
     */
    private void showEditConfirmDialog() {
        HomeLeftMenuMoreEditConfirmDialog dialog = new HomeLeftMenuMoreEditConfirmDialog(getContext());
        dialog.setCancelListener(view -> onEditCancelConfirmed(dialog, view));
        dialog.setConfirmListener(view -> onEditSaveConfirmed(dialog, view));
        dialog.show();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_left_menu_more, this);
        setBackgroundResource(R.color.white);
        RecyclerView rvHomeLeftMenuMore = findViewById(R.id.rv_home_left_menu_more);
        leftIcon = findViewById(R.id.iv_home_left_menu_more_left);
        rightIcon = findViewById(R.id.iv_home_left_menu_more_right);
        // Rows have three spans: the full-width item types take all three, and every other type
        // takes one, so those sit three to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvHomeLeftMenuMore.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                HomeLeftMenuItem item = adapter.getItems().get(position);
                // getClass() equality is exact, so a subclass of one of these types gets a single
                // span.
                if (item.getClass() == HomeLeftMenuItemType4.class
                    || item.getClass() == BeautyShapeItem.class
                    || item.getClass() == HomeLeftMenuItemType3.class) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        HomeLeftMenuDragCallback homeLeftMenuDragCallback = new HomeLeftMenuDragCallback();
        // The same touch helper is attached to the grid and also handed to the adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(homeLeftMenuDragCallback);
        itemTouchHelper.attachToRecyclerView(rvHomeLeftMenuMore);
        adapter = new HomeLeftMenuAdapter(rvHomeLeftMenuMore, itemTouchHelper);
        adapter.registerItem(new HomeLeftMenuItemType2());
        adapter.registerItem(new HomeLeftMenuItemType4());
        adapter.registerItem(new BeautyShapeItem());
        adapter.registerItem(new HomeLeftMenuItemType3());
        adapter.registerItem(new HomeLeftMenuItemType1());
        adapter.setEditListener(new HomeLeftMenuAdapter.AdapterEditListener() {

            @Override
            public void onEditStart() {
                HomeLeftMenuMoreView.this.enterEditMode();
            }


            @Override
            public void onEditEnd() {

            }
        });
        rvHomeLeftMenuMore.setAdapter(adapter);
        createPresenter();
        bindClickListeners();
    }

    private void createPresenter() {
        presenter = new HomeLeftMenuMorePresenter(this);
    }

    /**
     * toggleEditMode runs first and turns off the adapter's editing state, and only then does
     * cancelEdit revert the changes.
     */
    private void onEditCancelConfirmed(HomeLeftMenuMoreEditConfirmDialog dialog, View view) {
        toggleEditMode();
        adapter.cancelEdit();
        dialog.dismiss();
    }

    private void onEditSaveConfirmed(HomeLeftMenuMoreEditConfirmDialog dialog, View view) {
        onEditSaveCompleted();
        hide();
        dialog.dismiss();
    }

    /**
     * The animator supplies an offset that grows from 0 to the remaining distance, and adding it
     * to the starting Y moves the view down; with a start of 100 and a height of 800, Y goes from
     * 100 to 800.
     */
    private void updateSlideY(float yStartX, ValueAnimator valueAnimator) {
        Float value = (Float) valueAnimator.getAnimatedValue();
        float displacementY = yStartX + value;
        setY(displacementY);
    }

    /**
     * Shows the saved toast, leaves edit mode, and then, if a listener is set, passes it the
     * adapter's current item list.
     */
    private void onEditSaveCompleted() {
        ToastUtil2.showToast(getContext(), ResourceUtil.getString(R.string.home_left_menu_more_has_save_edit), 0);
        toggleEditMode();
        if (channelConfirmListener != null) {
            channelConfirmListener.onConfirm(adapter.getItems());
        }
    }

    private void bindClickListeners() {
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }

    private void toggleEditMode() {
        // Both the flag and the icons are chosen from the adapter's old state: leaving edit mode
        // shows the editor and packup icons, and entering it shows the cancel and complete icons;
        // the adapter itself is flipped last.
        editing = !adapter.isEditing();
        if (adapter.isEditing()) {
            leftIcon.setImageResource(R.drawable.ui_home_sidebar_more_icon_editor_nor);
            rightIcon.setImageResource(R.drawable.ui_home_sidebar_more_icon_packup_nor);
        } else {
            leftIcon.setImageResource(R.drawable.ui_home_sidebar_more_icon_cancel_nor);
            rightIcon.setImageResource(R.drawable.ui_home_sidebar_more_icon_complete_nor);
        }
        adapter.setEditing(!adapter.isEditing());
    }

    public boolean getEditing() {
        return editing;
    }

    public boolean getShowing() {
        return showing;
    }

    public void hide() {
        // showing is cleared even when there is no parent to animate out of.
        showing = false;
        parentContainer = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
        if (parentContainer == null) {
            return;
        }
        float displacementY = getY();
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(getMeasuredHeight() - displacementY);
        // The duration scales with the distance left, at 200 ms for a full height: at height 800
        // and Y 200, (800 - 200) * 200 / 800 = 150 ms. A result of zero or less is raised to 1 ms.
        int duration = (int) ((getMeasuredHeight() - displacementY) * 200 / getMeasuredHeight());
        slideAnimator.setDuration(duration > 0 ? duration : 1);
        slideAnimator.addUpdateListener(animation -> updateSlideY(displacementY, animation));

        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // The view is removed on both end and cancel, so it leaves its parent either way.
            @Override
            public void onAnimationEnd(Animator animation) {
                parentContainer.removeView(HomeLeftMenuMoreView.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                parentContainer.removeView(HomeLeftMenuMoreView.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        slideAnimator.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_home_left_menu_more_left) {
            // The dialog appears only when leaving an edit that has changes; otherwise the mode
            // toggles at once.
            if (adapter.isEditing() && adapter.hasChanged()) {
                showEditConfirmDialog();
            } else {
                toggleEditMode();
            }
        } else if (id == R.id.iv_home_left_menu_more_right) {
            // Saves first when editing, then always hides, so the listener gets the items before
            // the slide starts.
            if (adapter.isEditing()) {
                onEditSaveCompleted();
            }
            hide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnChannelConfirmListener(OnChannelConfirmListener listener) {
        this.channelConfirmListener = listener;
        // The no-op container listener is installed only once a confirm listener is set.
        setOnClickListener(HomeLeftMenuMoreView::onContainerClick);
    }

    public void setOnCloseViewListener(OnCloseListener closeListener) {
        // The close callback goes to the adapter; this view never calls onClose itself.
        adapter.setOnCloseListener(closeListener);
    }

    @Override
    public void setPresenter(HomeLeftMenuMorePresenterContract presenterContract) {
        // Replaces the presenter built during construction.
        this.presenter = presenterContract;
    }

    public interface OnCloseListener {
        /**
         * 关闭回调
         */
        void onClose();
    }

    public interface OnChannelConfirmListener {
        /**
         * 确认保存编辑后的条目
         */
        void onConfirm(List<HomeLeftMenuItem> items);
    }
}
