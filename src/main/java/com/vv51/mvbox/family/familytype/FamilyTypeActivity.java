/*
 * Shows a four-column grid of family types run by FamilyTypePresenter, and sends the chosen result
 * back through that presenter. startForResult packs an origin code and an ActivityPopups object
 * into the intent. onCreate inflates the layout, initView reads those extras and builds the
 * presenter, and initData then asks it to load. The complete button submits by origin code: 1
 * takes the manage path, 2 the family path with the family ID, and 3 the popup path with the popup
 * type. The back button cancels through the presenter before finishing.
 */
package com.vv51.mvbox.family.familytype;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.FamilyPopRsp;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import familypresenter.FamilyTypePresenter;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC)
public class FamilyTypeActivity extends BaseFragmentActivity {
    private ImageView backIv;
    private ImageView completeIv;
    private RecyclerView recyclerView;
    private int fromType;
    private String familyTypeName;
    private int familyType;
    private int popupType;
    private long familyId;

    private FamilyTypePresenter presenter;

    private void initData() {
        presenter.loadData();
    }

    private void initView() {
        backIv = findViewById(R.id.family_type_back_iv);
        recyclerView = findViewById(R.id.family_type_recyclerview);
        completeIv = findViewById(R.id.family_type_complete_iv);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 5dp on its left and right and 10dp below, so two neighbouring
                // cells sit 10dp apart across and rows sit 10dp apart down; dip2px turns these
                // into pixels for the current screen.
                outRect.set(DensityUtil2.dip2px(parent.getContext(), 5.0F), 0, DensityUtil2.dip2px(parent.getContext(), 5.0F), DensityUtil2.dip2px(parent.getContext(), 10.0F));
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // The presenter is built only when an intent exists, and it has to be built here
            // because initData runs right after initView and calls loadData on it.
            presenter = new FamilyTypePresenter(this, recyclerView);
            // Without this extra the origin defaults to 3, so completing falls to the popup submit
            // path.
            fromType = intent.getIntExtra("from_family_type", 3);
            FamilyPopRsp.ActivityPopups popups = (FamilyPopRsp.ActivityPopups) intent.getSerializableExtra("family_pop_type");
            familyTypeName = popups.getFamilyTypeName();
            familyType = popups.getFamilyType();
            presenter.setFamilyTypeName(familyTypeName);
            presenter.setFamilyType(familyType);
            popupType = popups.getType();
            familyId = popups.getFamilyID();
        }
        backIv.setOnClickListener(this::onBackClick);
        completeIv.setOnClickListener(this::onCompleteClick);
    }

    private void submitSelection() {
        // An origin code other than 1, 2 or 3 matches no case, so the complete button then does
        // nothing.
        switch (fromType) {
            case 1:
                presenter.submitForManage();
                break;
            case 2:
                presenter.submitForFamily(familyId);
                break;
            case 3:
                presenter.submitForPopup(popupType);
                break;
        }
    }

    /**
     * Launches with request code 1, which the calling activity receives in its result callback
     * when this screen finishes.
     */
    public static void startForResult(BaseFragmentActivity context, int fromFamilyType, FamilyPopRsp.ActivityPopups ap) {
        Intent intent = new Intent(context, FamilyTypeActivity.class);
        intent.putExtra("from_family_type", fromFamilyType);
        intent.putExtra("family_pop_type", ap);
        context.startActivityForResult(intent, 1);
    }

    private void onBackClick(View view) {
        presenter.cancel();
        finish();
    }

    private void onCompleteClick(View view) {
        submitSelection();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance, for example one restored from saved state, finishes at once
        // instead of rebuilding, so its layout, extras and presenter are never set up.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_family_type);
        initView();
        initData();
    }

    @Override
    public String pageName() {
        return "familytype";
    }

}
