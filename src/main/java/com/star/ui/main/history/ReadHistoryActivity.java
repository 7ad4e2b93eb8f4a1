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
import com.star.novelhive.bookstore.top.ReadHistoryAdapter;
import com.star.novelhive.view.base.BaseActivity;
import com.star.sensors.SensorsConfig;

import java.util.ArrayList;
import java.util.List;

import transitions.TransitionHelper;

import org.json.JSONObject;

/**
 * Lists the books in the read history, or an empty-state message when there are none, and reports
 * the screen to Sensors analytics.
 */
public class ReadHistoryActivity extends BaseActivity implements ScreenAutoTracker {
    @Override
    public void finish() {
        super.finish();
        // Apply the enter/exit animation resources for closing this screen
        TransitionHelper.overrideTransition(this, 2130771987, 2130772026);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558601);
        findViewById(2131362512).setOnClickListener(this::onBackClick);

        // The adapter gets its own copy rather than the list the database manager returns.
        List readHistory = new ArrayList<>(DataBaseManager.getInstance().getReadHistory());
        // With no history the list is never set up and gets no adapter.
        if (readHistory.size() <= 0) {
            // Show the empty-state view
            findViewById(2131362126).setVisibility(View.VISIBLE);
            ((TextView) findViewById(2131363004)).setText(getString(2131820664));
            findViewById(2131363005).setVisibility(View.GONE);
            return;
        }

        RecyclerView rlHistory = findViewById(2131362513);
        rlHistory.setHasFixedSize(true);
        rlHistory.setLayoutManager(new LinearLayoutManager(this));
        // Stops change animations on items. The cast requires the animator to be a
        // DefaultItemAnimator.
        if (rlHistory.getItemAnimator() != null) {
            ((DefaultItemAnimator) rlHistory.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        ReadHistoryAdapter adapter = new ReadHistoryAdapter();
        adapter.setData(readHistory);
        rlHistory.setAdapter(adapter);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getScreenUrl() {
        // Keep in step with the page name passed in getTrackProperties.
        return "Reading_history";
    }

    @Override
    public JSONObject getTrackProperties() {
        return SensorsConfig.INSTANCE.buildPageProperties("Reading_history");
    }
}
