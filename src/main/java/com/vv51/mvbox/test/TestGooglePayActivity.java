/*
 * Test screen that lists Google Play products fetched from the HTTP data source and starts a
 * purchase when a row is tapped. onCreate binds the pay controller to the activity lifecycle,
 * builds the list and looks up the data source. onResume requests the product list and hands it to
 * the adapter on the main thread, and onPause cancels that request. Each bound row keeps its item
 * as a view tag, which the click listener reads back to call pay.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gp.pay.GooglePayContext;
import com.vv51.mvbox.gp.pay.GooglePayController;
import com.vv51.mvbox.gp.pay.GooglePayHelper;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.GoogleSkuListRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TestGooglePayActivity extends BaseFragmentActivity {

    private GooglePayHelper payHelper;
    private GoogleSkuAdapter adapter;
    private HttpApi dataSource;
    /**
     * Non-null only between onResume and onPause, while a list request may still deliver.
     */
    private Subscription skuSubscription;

    @Override
    public String pageName() {
        return "";
    }

    /**
     * The item comes from the tapped row's tag, so it is whatever onBindViewHolder last stored on
     * that view.
     */
    private void purchaseItem(GoogleSkuListRsp.Item item) {
        payHelper.pay(this, item.getPayItemId(), item.getProdCount(), item.getPrice());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_google_pay);
        GooglePayContext payContext = new GooglePayContext(this) {
        };
        payHelper = new GooglePayController(payContext);
        payHelper.bindLifecycle(getLifecycle());

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoogleSkuAdapter();
        // Must be set before setAdapter: the listener is copied onto each row view when the row is
        // created, so setting it later would miss rows already built.
        adapter.setItemClickListener(v -> purchaseItem((GoogleSkuListRsp.Item) v.getTag(R.id.tag_id)));
        recyclerView.setAdapter(adapter);

        // Looked up once here because onResume uses it on every resume.
        dataSource = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh request starts on every resume, and results are switched to the main thread
        // before they touch the adapter.
        skuSubscription = dataSource.getGoogleSkuList(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<GoogleSkuListRsp>() {
                    @Override
                    public void call(GoogleSkuListRsp googleSkuListRsp) {
                        adapter.updateData(googleSkuListRsp.getPayItems());
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The list request is started again on the next resume.
        if (skuSubscription != null) {
            skuSubscription.unsubscribe();
            skuSubscription = null;
        }
    }

    private static class GoogleSkuViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descView;

        public GoogleSkuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
        }
    }

    private static class GoogleSkuAdapter extends RecyclerView.Adapter<GoogleSkuViewHolder> {

        /**
         * Owned by the adapter; updateData replaces its contents instead of swapping the list
         * reference.
         */
        private final List<GoogleSkuListRsp.Item> items = new ArrayList<>();
        private View.OnClickListener itemClickListener;

        public void setItemClickListener(View.OnClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public GoogleSkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_test_google_pay_item, parent, false);
            // The same listener is shared by every row; the row's item is found later through its
            // tag.
            v.setOnClickListener(itemClickListener);
            return new GoogleSkuViewHolder(v);
        }

        @Override
        public void onBindViewHolder(GoogleSkuViewHolder holder, int position) {
            GoogleSkuListRsp.Item item = items.get(position);
            holder.titleView.setText(item.getPayItemName());
            holder.descView.setText(item.getPayDesc());
            // Stores the item under tag_id so the click listener can pass it to purchaseItem;
            // rebinding a recycled view overwrites it.
            holder.itemView.setTag(R.id.tag_id, item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void updateData(List<GoogleSkuListRsp.Item> items) {
            this.items.clear();
            // A null response list leaves the adapter empty rather than failing; for example, two
            // earlier items and a null update give getItemCount() of 0.
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }
}
