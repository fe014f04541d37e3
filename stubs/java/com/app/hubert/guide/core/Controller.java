// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): shows, pages through and removes a guide.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

/**
 * The guide covers the activity's content view, one page at a time, and is shown only the first
 * time its label comes up (the count is kept in SharedPreferences "NewbieGuide").
 */
public class Controller {
    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private View current;

    Controller(Activity activity, String label, List<GuidePage> pages) {
        this.activity = activity;
        this.label = String.valueOf(label);
        this.pages = pages;
    }

    void show() {
        if (activity == null || pages.isEmpty()) {
            return;
        }
        final SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if (prefs.getInt(label, 0) >= 1) {
            return;
        }
        prefs.edit().putInt(label, prefs.getInt(label, 0) + 1).apply();
        // Posted so the highlighted views have been laid out.
        parent().post(new Runnable() {
            @Override
            public void run() {
                showPage(0);
            }
        });
    }

    private ViewGroup parent() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public void showPage(final int position) {
        remove();
        if (position < 0 || position >= pages.size()) {
            return;
        }
        current = pages.get(position).createView(parent(), this, new Runnable() {
            @Override
            public void run() {
                showPage(position + 1);
            }
        });
        parent().addView(current, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void remove() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }
}
