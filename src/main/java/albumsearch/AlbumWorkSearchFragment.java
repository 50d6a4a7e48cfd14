/*
 * Lets the user search their own works and check them into or out of an album, with albumItems
 * holding the album's works as they stand. search fetches matches, and showResults turns them into
 * rows that start checked when already in albumItems. A row click goes to onRowChecked. In add
 * style 2, checks change albumItems locally until Finish submits the whole list. Otherwise each
 * check goes to the server alone and is remembered in pendingWork/pendingAdd; onSuccess applies it
 * and onUpdateFailed rolls it back. onCreateView builds an AlbumAddPresenter with this fragment as
 * its view, and the presenter field is set only through setPresenter.
 */
package albumsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.articleadd.CheckRowAdapter;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.HighLightDynamic;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import albumadd.AlbumAddPresenter;
import albumadd.AlbumAddView;
import logging.Logger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The song album's work search: the user's own works matching the keyword (getSearchSpaceWorksInfo,
 * the first 30), a check per row (checked: in the album). With add style 1 each check is sent at once
 * (a work added at the head or tail as the sort style says, or taken off); with add style 2 the
 * Finish button sends the album's works. The album's works as they stand go back to the add page
 * ("data_list", RESULT_OK) once the server took a change.
 */
public class AlbumWorkSearchFragment extends BaseFragment implements AlbumAddView {
    /**
     * Only page 1 is requested, so a search shows at most this many results.
     */
    private static final int PAGE_SIZE = 30;

    private final Logger logger = Logger.createLogger(getClass());
    private int sortStyle;
    private int addStyle;
    private long collectionId;
    private final ArrayList<AlbumItem> albumItems = new ArrayList<>();
    private final List<WorksInfoBean> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    private AlbumAddPresenter presenter;
    private EditText searchBox;
    private Subscription searching;
    /** The single change sent, applied to the album's works once the server took it. */
    private WorksInfoBean pendingWork;
    private boolean pendingAdd;

    /**
     * Fields are set directly on the instance. The item list is copied into albumItems, so later
     * changes to the caller's list do not reach it.
     */
    static AlbumWorkSearchFragment newInstance(int sortStyle, int addStyle, long collectionId, ArrayList<AlbumItem> items) {
        AlbumWorkSearchFragment fragment = new AlbumWorkSearchFragment();
        fragment.sortStyle = sortStyle;
        fragment.addStyle = addStyle;
        fragment.collectionId = collectionId;
        if (items != null) {
            fragment.albumItems.addAll(items);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_album_work_search, container, false);
        searchBox = root.findViewById(R.id.et_album_work_search);
        RecyclerView list = root.findViewById(R.id.rv_album_work_search);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.findViewById(R.id.tv_album_work_search).setOnClickListener(v -> search(searchBox.getText().toString().trim()));
        View finish = root.findViewById(R.id.tv_album_work_search_finish);
        // Finish appears only in batch style 2; in the other style every check is already sent.
        finish.setVisibility(addStyle == 2 ? View.VISIBLE : View.GONE);
        finish.setOnClickListener(v -> presenter.submit(collectionId, albumItems));
        // The presenter is not kept from this call; the field is filled by setPresenter.
        new AlbumAddPresenter(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the stored search so its results are not delivered to a destroyed view, then
        // releases the presenter.
        if (searching != null) {
            searching.unsubscribe();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    void search(String keyword) {
        // The click trims the text first; an empty keyword sends nothing and leaves the rows as
        // they are.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String userId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class)
                .getStringLoginAccountID();
        // Results arrive on the main thread; an error is only logged and leaves the previous rows.
        searching = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getSearchSpaceWorksInfo(userId, keyword, 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, e -> logger.error(e, "search"));
    }

    void showResults(List<HighLightDynamic> found) {
        // Rows are rebuilt on every result, and a null result empties the list.
        rows.clear();
        if (found != null) {
            for (HighLightDynamic item : found) {
                Dynamics dynamics = item.getDynamics();
                // Results without a dynamic or an AV id are skipped.
                if (dynamics == null || TextUtils.isEmpty(dynamics.getAVID())) {
                    continue;
                }
                WorksInfoBean work = new WorksInfoBean();
                work.setAvId(dynamics.getAVID());
                work.setName(dynamics.getOriginalDescription());
                work.setCover(dynamics.getCover());
                // A work is matched against the album by select id; rows already in the album
                // start checked and marked added.
                boolean inAlbum = indexInAlbum(work.getSelectId()) >= 0;
                work.setAdded(inAlbum);
                work.setSelected(inAlbum);
                rows.add(work);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private int indexInAlbum(String selectId) {
        for (int i = 0; i < albumItems.size(); i++) {
            if (TextUtils.equals(albumItems.get(i).getSelectId(), selectId)) {
                return i;
            }
        }
        return -1;
    }

    private void applyCheck(WorksInfoBean work, boolean checked) {
        // The lookup comes before any change, so checking a work already in the album adds nothing
        // and unchecking one not in it removes nothing.
        int index = indexInAlbum(work.getSelectId());
        work.setSelected(checked);
        work.setAdded(checked);
        if (checked && index < 0) {
            work.setNewAdd(true);
            // Sort style 1 adds at the head and any other style at the tail: with [A, B], checking
            // C gives [C, A, B] under style 1 and [A, B, C] otherwise.
            if (sortStyle == 1) {
                albumItems.add(0, work);
            } else {
                albumItems.add(work);
            }
        } else if (!checked && index >= 0) {
            // Removes by the found index, so the entry removed is the one with the same select id,
            // whichever object it is.
            albumItems.remove(index);
        }
    }

    private void onRowChecked(WorksInfoBean work, boolean checked) {
        // Batch mode changes albumItems at once and sends nothing until Finish.
        if (addStyle == 2) {
            applyCheck(work, checked);
            return;
        }
        // Only one pending change is remembered; onSuccess or onUpdateFailed acts on whichever was
        // set last.
        pendingWork = work;
        pendingAdd = checked;
        if (checked) {
            // As the add page sends a single work: the tail sort style is operate type 1, any other 0.
            presenter.addWork(collectionId, work, sortStyle == 2 ? 1 : 0);
        } else {
            // albumItems is left alone until the server's reply reaches onSuccess.
            presenter.removeWork(collectionId, work);
        }
    }

    /** The album's works as they stand, for the add page. */
    private void handBack() {
        // Sets the result without finishing, so the add page gets this list whenever the activity
        // later closes.
        Activity activity = getActivity();
        if (activity != null) {
            Intent data = new Intent();
            // A copy is put in, so later changes to albumItems do not alter this extra.
            data.putExtra("data_list", new ArrayList<>(albumItems));
            activity.setResult(Activity.RESULT_OK, data);
        }
    }

    @Override
    public void setPresenter(AlbumAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        logger.info("loading " + isLoading);
    }

    @Override
    public void onSuccess() {
        // In batch mode, success means the whole submit went through, so the list is handed back
        // and the page closes.
        if (addStyle == 2) {
            handBack();
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // With no pending change, only the current list is handed back.
        if (pendingWork != null) {
            applyCheck(pendingWork, pendingAdd);
            pendingWork = null;
        }
        handBack();
    }

    @Override
    public void onUpdateFailed(String msg) {
        ToastUtil2.show(msg);
        if (pendingWork != null) {
            // Restores the row's check to its state before the click: a failed add unchecks it and
            // a failed removal rechecks it. albumItems was never changed.
            pendingWork.setSelected(!pendingAdd);
            pendingWork = null;
            adapter.notifyDataSetChanged();
        }
    }

    private class RowAdapter extends CheckRowAdapter<WorksInfoBean> {
        RowAdapter() {
            super(rows);
        }

        @Override
        protected CharSequence titleOf(WorksInfoBean work) {
            // A work without a name is shown by its AV id.
            return TextUtils.isEmpty(work.getName()) ? work.getAvId() : work.getName();
        }

        @Override
        protected void onRowClicked(CheckBox row, WorksInfoBean work, int position) {
            // The checkbox state after the click decides whether the work is added or removed.
            onRowChecked(work, row.isChecked());
        }
    }
}
