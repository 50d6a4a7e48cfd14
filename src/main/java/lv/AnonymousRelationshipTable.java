package lv;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SchoolSearchRsp;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.Collections;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The school search page's presenter: the name typed in the page's input (it opens with the text
 * the page was given as "msg") is looked up by Conf's school query, the matches go to the rows, and
 * a tapped school is the page's result (RESULT_OK, the school as "msg"). While the page is paused
 * no lookup is sent; the last name typed is looked up on resume.
 */
public class AnonymousRelationshipTable {
    private final Activity activity;
    private PlayControlCallback adapter;
    private boolean resumed;
    private String pendingName;
    private Subscription lookup;

    public AnonymousRelationshipTable(Activity activity) {
        this.activity = activity;
    }

    public void setAdapter(PlayControlCallback adapter) {
        this.adapter = adapter;
    }

    /** Binds the input and the list and looks up the name the page opened with. */
    public void start() {
        ListView list = activity.findViewById(R.id.listView);
        list.setEmptyView(activity.findViewById(R.id.please_select_school_first));
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> selectSchool(adapter.getItem(position)));
        EditText input = activity.findViewById(R.id.et_my_edit_university);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        input.setText(activity.getIntent().getStringExtra("msg"));
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (resumed && pendingName != null) {
            search(pendingName);
        }
    }

    private void search(String name) {
        if (!resumed) {
            pendingName = name;
            return;
        }
        pendingName = null;
        if (lookup != null) {
            lookup.unsubscribe();
        }
        if (TextUtils.isEmpty(name)) {
            adapter.setSchools(null);
            return;
        }
        ServiceFactory services = VVApplication.getApplicationLike().getServiceFactory();
        String url = services.getServiceProvider(Conf.class).getSchoolUrl(Collections.singletonList(name));
        lookup = services.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .requestByGetMethod(url, SchoolSearchRsp.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> adapter.setSchools(rsp.getSchools()), error -> adapter.setSchools(null));
    }

    private void selectSchool(String school) {
        Intent result = new Intent();
        result.putExtra("msg", school);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
