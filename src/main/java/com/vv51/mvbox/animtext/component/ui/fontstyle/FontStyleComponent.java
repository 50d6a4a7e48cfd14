/*
 * Shows text label styles in a horizontal, centering list and keeps one of them selected by uuid.
 * initData starts a HandlerCallback given this component, and the lists arrive through
 * setDefaultStyles and setStyleList2–4. The default list is shown at once; lists 2–4 are only
 * stored until setColor switches styleType. Every switch reloads the adapter, selects selectedUuid
 * and, 300 ms later, smooth-scrolls to it. A click updates selectedUuid and reports the current
 * styleType and style to FontStyleListener, which also supplies the font color that
 * matchSelectedStyle compares against.
 */
package com.vv51.mvbox.animtext.component.ui.fontstyle;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.animtext.component.ui.base.BaseComponent;
import com.vv51.mvbox.svideo.assets.datas.TextLabelStyle;
import com.vv51.mvbox.svideo.views.SVideoCenterLayoutManager;
import com.vv51.mvbox.vvbase.SHandler;

import java.util.List;

import colorutil.ColorParser;
import textstyle.AnonymousRelationshipTable;
import textstyle.HandlerCallback;

public class FontStyleComponent extends BaseComponent implements AnonymousRelationshipTable {
    private FontStyleListener styleListener;
    private HandlerCallback presenter;
    private LabelStyleAdapter styleAdapter;
    private List<TextLabelStyle> defaultLabelStyles;
    private List<TextLabelStyle> labelStyles2;
    private List<TextLabelStyle> labelStyles3;
    private List<TextLabelStyle> labelStyles4;
    /**
     * Starts at 1, the default list. It is sent as the first argument of onStyleSelected.
     */
    private int styleType = 1;
    private RecyclerView recyclerView;
    private SHandler handler = new SHandler(Looper.getMainLooper());
    private SVideoCenterLayoutManager layoutManager;
    /**
     * Shared by clicks, setColor and matchSelectedStyle; selectAndScroll selects whatever it
     * holds.
     */
    private String selectedUuid;

    public FontStyleComponent(Context context) {
        super(context);
    }

    public FontStyleComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontStyleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {
        presenter = new HandlerCallback(this);
        presenter.start();
    }

    @Override
    protected void setupViews(Context context) {
        inflate(context, R.layout.animtext_font_style_color_layout, this);
        recyclerView = findViewById(R.id.font_style_color_rv);
        layoutManager = new SVideoCenterLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        styleAdapter = new LabelStyleAdapter();
        recyclerView.setAdapter(styleAdapter);
    }

    /**
     * Returns without doing anything when no listener is set or the default styles have not
     * arrived. Otherwise it picks the first default style whose parsed text color equals the
     * parsed font color. If none matches, selectedUuid keeps its earlier value, and the view still
     * switches to type 1.
     */
    public void matchSelectedStyle() {
        if (styleListener == null) {
            return;
        }
        if (defaultLabelStyles != null) {
            for (TextLabelStyle labelStyle : defaultLabelStyles) {
                int styleColor = ColorParser.parseColor(labelStyle.getTextColor());
                if (styleColor == ColorParser.parseColor(styleListener.getFontColor())) {
                    selectedUuid = labelStyle.getUuid();
                    break;
                }
            }
            setStyleColorData(1);
        }
    }

    private void selectAndScroll() {
        styleAdapter.selectByUuid(selectedUuid);
        // The scroll is posted to the main looper 300 ms after the selection instead of running at
        // once.
        handler.postDelayed(this::scrollToSelected, 300);
    }

    private void scrollToSelected() {
        // Scrolls to the adapter's selected position, using a new, empty RecyclerView.State.
        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(),
                styleAdapter.getSelectedPosition());
    }

    @Override
    public void setDefaultStyles(List<TextLabelStyle> labelStyleList) {
        defaultLabelStyles = labelStyleList;
        // The list is shown first, and matchSelectedStyle may then reload it as type 1 with a
        // selection.
        styleAdapter.setData(labelStyleList);
        matchSelectedStyle();
    }

    @Override
    public void setStyleList3(List<TextLabelStyle> labelStyleList) {
        labelStyles3 = labelStyleList;
    }

    /**
     * Depends on the adapter having a valid selected position; it returns that style's text color
     * string.
     */
    public String getSelectColor() {
        return styleAdapter.getStyle(styleAdapter.getSelectedPosition()).getTextColor();
    }

    @Override
    public void setStyleList2(List<TextLabelStyle> labelStyleList) {
        labelStyles2 = labelStyleList;
    }

    @Override
    public void setStyleList4(List<TextLabelStyle> labelStyleList) {
        labelStyles4 = labelStyleList;
    }

    private void onStyleClicked(int position) {
        // Scrolls at once, because the data does not change on a click.
        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
        TextLabelStyle style = styleAdapter.getStyle(position);
        selectedUuid = style.getUuid();
        notifyStyleSelected(styleType, style);
    }

    private void notifyStyleSelected(int type, TextLabelStyle style) {
        if (styleListener != null) styleListener.onStyleSelected(type, style);
    }

    /**
     * Selects uuid within the list chosen by type.
     */
    public void setColor(int type, String uuid) {
        selectedUuid = uuid;
        setStyleColorData(type);
    }

    private void setStyleColorData(int type) {
        // styleType changes even when the chosen list has not arrived or type is outside 1–4. In
        // that case the adapter keeps its current data, but selection by uuid is still tried on
        // it.
        styleType = type;
        switch (type) {
            case 1:
                if (defaultLabelStyles != null) {
                    styleAdapter.setData(defaultLabelStyles);
                }
                break;
            case 2:
                if (labelStyles2 != null) {
                    styleAdapter.setData(labelStyles2);
                }
                break;
            case 3:
                if (labelStyles3 != null) {
                    styleAdapter.setData(labelStyles3);
                }
                break;
            case 4:
                if (labelStyles4 != null) {
                    styleAdapter.setData(labelStyles4);
                }
                break;
            default:
                break;
        }
        selectAndScroll();
    }

    public void setFontStyleListener(FontStyleListener fontStyleListener) {
        this.styleListener = fontStyleListener;
    }

    @Override
    protected void bindListeners() {
        styleAdapter.setOnStyleClickListener(this::onStyleClicked);
    }

    @Override
    public void release() {

    }

    /**
     * notifyStyleSelected passes styleType, not the adapter position, as the first argument of
     * onStyleSelected. getFontColor is read only by matchSelectedStyle.
     */
    public interface FontStyleListener {
        void onStyleSelected(int position, TextLabelStyle style);

        String getFontColor();
    }
}
