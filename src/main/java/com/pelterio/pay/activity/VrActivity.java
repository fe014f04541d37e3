/*
 * Opens the address passed in the "vr_url" extra in an AgentWeb hosted inside mLinearLayout, with
 * a close icon that finishes the activity. The pause, resume and destroy callbacks are forwarded
 * to AgentWeb's web life cycle before the super calls. Because of that, mAgentWeb must be set in
 * onCreate before any of them run.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;
import com.pelterio.pay.R;

public class VrActivity extends AppCompatActivity {
    private AgentWeb mAgentWeb;
    private LinearLayout mLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr);
        ImageView close_iv = findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The intent must carry extras that include "vr_url"; getExtras() returns null when there
        // are none, and the next line would then throw.
        final Bundle bundle = this.getIntent().getExtras();
        final String vr_Url = bundle.getString("vr_url");
        mLinearLayout = (LinearLayout) this.findViewById(R.id.mLinearLayout);
        // -1 is MATCH_PARENT for both width and height, so the web view fills the container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(vr_Url);

    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
