/*
 * Shows a screen where a host typed into a text box is traced hop by hop, with each hop listed by
 * number, host name, address, time and a check or cross icon. A button click clears the list,
 * hides the keyboard, asks the shared TraceManager to trace that one host, and shows a spinner.
 * The manager then calls back this activity's TraceListener methods, which append hops to
 * traceRoutes and redraw the list. TraceAdapter reads that same list. The activity registers as a
 * listener in onCreate and unregisters in onDestroy.
 */
package com.vv51.mvbox.traceroute.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.vv51.mvbox.traceroute.TraceRouteBean;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.R;
import nettrace.TraceListener;
import nettrace.TraceManager;

public class TestTraceActivity extends AppCompatActivity implements TraceListener {

    private Button launchButton;
    private EditText pingInput;
    private ListView traceListView;
    private ProgressBar progressBar;

    private TraceManager traceManager;
    private TraceAdapter adapter;
    /**
     * Backing list shared with TraceAdapter, which reads it directly in every getCount, getItem
     * and getView call. It is created in onCreate before initView, so the adapter never sees null.
     */
    private List<TraceRouteBean> traceRoutes;

    /**
     * Wires the launch button and attaches the adapter. It needs the views that onCreate finds
     * first. The click handler and onTrace both call notifyDataSetChanged on the adapter created
     * here.
     */
    private void initView() {
        launchButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box only shows a toast: no trace starts and the list keeps its previous
                // hops. Only a length of zero is caught, so text made of spaces is still sent as
                // the host.
                if (pingInput.getText().length() == 0) {
                    Toast.makeText(TestTraceActivity.this, getString(R.string.no_text), Toast.LENGTH_SHORT).show();
                } else {
                    //开始前清理
                    traceRoutes.clear();
                    // Clearing the list without notifying would leave the ListView showing rows
                    // for items that no longer exist.
                    adapter.notifyDataSetChanged();
                    hideKeyboard(pingInput);
                    // 开始
                    traceManager.trace(new String[]{
                            pingInput.getText().toString()
                    });
                    // The spinner stays visible until onTraceComplete, onTraceError or onTraceTimeOut
                    // hides it.
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // 初始化适配器
        adapter = new TraceAdapter(getApplicationContext());
        traceListView.setAdapter(adapter);
    }

    @Override
    public void onTrace(String host, TraceRouteBean route) {
        // Each reported hop is appended in arrival order, so a row's position is the order its hop
        // came in. The host argument is not read, so every hop lands in one list.
        traceRoutes.add(route);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTraceComplete(String host, @NonNull List<TraceRouteBean> routes) {
        // The routes argument is not used; the list was already filled hop by hop in onTrace.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The progress value is ignored; the spinner only appears and disappears.
     */
    @Override
    public void onTraceProgress(float progress) {

    }

    /**
     * An error hides the spinner but keeps any hops already listed, and no message is shown.
     */
    @Override
    public void onTraceError(String error, String message, Throwable t) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Ignored; the spinner is handled by the per-host callbacks.
     */
    @Override
    public void onAllTraceFinished(String[] hosts) {
    }

    @Override
    public void onTraceTimeOut(String error, String message, Throwable t) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Order matters here: the list and the views are set up before initView uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace);

        // TraceManager is one shared instance, so the listener added here stays registered past
        // this activity unless it is removed in onDestroy.
        traceManager = TraceManager.getInstance();
        traceManager.addListener(this);

        traceRoutes = new ArrayList<>();

        launchButton = (Button) findViewById(R.id.buttonLaunch);
        pingInput = (EditText) findViewById(R.id.editTextPing);
        traceListView = (ListView) findViewById(R.id.listViewTraceroute);
        progressBar = (ProgressBar) findViewById(R.id.progressBarPing);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the shared manager would keep a reference to the destroyed activity and
        // keep calling its callbacks.
        traceManager.removeListener(this);
    }

    /**
     * An inner (non-static) class, so it can read the enclosing activity's traceRoutes. getCount
     * and getItem go straight to that list, so they stay in step with it as long as every change
     * is followed by notifyDataSetChanged.
     */
    public class TraceAdapter extends BaseAdapter {

        /**
         * Caches the four row views in the row's tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView numberView;
            TextView ipView;
            TextView timeView;
            ImageView statusView;
        }

        private Context context;

        public TraceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public TraceRouteBean getItem(int position) {
            return traceRoutes.get(position);
        }

        @Override
        public int getCount() {
            return traceRoutes.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id names a different hop after the list is
            // cleared and refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A null convertView means no row is free for reuse, so a new one is inflated and its
            // holder is stored as the tag. Otherwise the tag stored earlier is read back.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the layout parameters of the row layout's root
                // are not applied against the list.
                convertView = layoutInflater.inflate(R.layout.item_list_trace, null);
                TextView numberView = (TextView) convertView.findViewById(R.id.textViewNumber);
                TextView ipView = (TextView) convertView.findViewById(R.id.textViewIp);
                TextView timeView = (TextView) convertView.findViewById(R.id.textViewTime);
                ImageView statusView = (ImageView) convertView.findViewById(R.id.imageViewStatusPing);

                holder = new ViewHolder();
                holder.numberView = numberView;
                holder.ipView = ipView;
                holder.timeView = timeView;
                holder.statusView = statusView;

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TraceRouteBean route = getItem(position);

            // Backgrounds alternate by position: rows 0, 2 and 4 get table_pair_lines, and rows 1,
            // 3 and 5 get table_odd_lines. Both branches set a background because a recycled row
            // keeps the one from its previous position.
            if (position % 2 == 1) {
                convertView.setBackgroundResource(R.drawable.table_odd_lines);
            } else {
                convertView.setBackgroundResource(R.drawable.table_pair_lines);
            }

            // Likewise, both branches set the status image so a reused row does not keep the
            // previous hop's icon.
            if (route.isSuccessful()) {
                holder.statusView.setImageResource(R.drawable.check);
            } else {
                holder.statusView.setImageResource(R.drawable.cross);
            }
            // The shown number is the 0-based list position, so the first hop reads 0.
            holder.numberView.setText("" + position);
            // Shows the host name followed by the address in parentheses, as "name (ip)".
            holder.ipView.setText(route.getHostname() + " (" + route.getIp() + ")");
            holder.timeView.setText(route.getMs() + "ms");

            return convertView;
        }
    }

    /**
     * Hides the soft keyboard for the given field's window. isActive is checked first, so nothing
     * is asked of the input manager when no input method is active.
     */
    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
