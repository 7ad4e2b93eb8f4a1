/*
 * Shows the stored reading history in a vertical list, or an empty-state message when there is
 * none. The back button closes the screen with a fade/slide transition and reports the click to
 * the Sensors analytics SDK. The same screen name feeds both analytics callbacks.
 */
package com.star.ui.main.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.bean.database.DataBaseManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.star.novelhive.R;
import com.star.novelhive.bookstore.top.ReadHistoryAdapter;
import com.star.novelhive.view.base.BaseActivity;
import com.star.sensors.SensorsConfig;

import java.util.ArrayList;
import java.util.List;

import transitions.TransitionHelper;

import org.json.JSONObject;

/**
 * Implementing ScreenAutoTracker lets the analytics SDK query this screen's name and page
 * properties.
 */
public class ReadHistoryActivity extends BaseActivity implements ScreenAutoTracker {
    @Override
    public void finish() {
        super.finish();
        // Apply the enter/exit animation resources for closing this screen
        TransitionHelper.overrideTransition(this, R.anim.fade_in, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_read_history);
        findViewById(R.id.tvBack).setOnClickListener(this::onBackClick);

        // The history is copied into a new ArrayList, so the adapter gets its own list rather than
        // the one returned by the database manager.
        List readHistory = new ArrayList<>(DataBaseManager.getInstance().getReadHistory());
        // A size can't be negative, so this branch runs only for an empty history; returning
        // leaves the RecyclerView without an adapter.
        if (readHistory.size() <= 0) {
            // Show the empty-state view
            findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvEmpty)).setText(getString(R.string.no_read_history));
            findViewById(R.id.tvTip).setVisibility(View.GONE);
            return;
        }

        RecyclerView rlHistory = findViewById(R.id.rlHistory);
        // Fixed size tells RecyclerView that content changes won't resize it, which spares layout
        // passes.
        rlHistory.setHasFixedSize(true);
        rlHistory.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are turned off so updated rows redraw in place without a cross-fade.
        if (rlHistory.getItemAnimator() != null) {
            ((DefaultItemAnimator) rlHistory.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        ReadHistoryAdapter adapter = new ReadHistoryAdapter();
        adapter.setData(readHistory);
        rlHistory.setAdapter(adapter);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // The screen finishes first, then the click is tracked with the same view.
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getScreenUrl() {
        // The same "Reading_history" name is passed to the page properties below, so both
        // analytics callbacks agree.
        return "Reading_history";
    }

    @Override
    public JSONObject getTrackProperties() {
        return SensorsConfig.INSTANCE.buildPageProperties("Reading_history");
    }
}
