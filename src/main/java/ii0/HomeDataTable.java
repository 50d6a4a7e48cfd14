package ii0;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragment;

/** The article panel's music tab, made with the panel's saved state. */
public class HomeDataTable extends BaseFragment {

    public static HomeDataTable f70(Bundle savedInstanceState) {
        HomeDataTable fragment = new HomeDataTable();
        fragment.setArguments(savedInstanceState == null ? new Bundle() : new Bundle(savedInstanceState));
        return fragment;
    }
}
