package com.pelterio.pay.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelterio.pay.emoji.core.ExpressionTransformEngine;

/**
 * The face panel (declare it in the layout, e.g. inside the comment screen's fl_emogi): pages of
 * ExpressionGridFragment to swipe through. The static helpers edit the comment field.
 */
public class ExpressionShowFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(requireContext());
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return ExpressionGridFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return ExpressionGridFragment.pages().length;
            }
        });
        return pager;
    }

    /** Puts the face token at the cursor (replacing a selection). */
    public static void input(EditText editText, String emoji) {
        ExpressionTransformEngine.input(editText, emoji);
    }

    /** Backspace: a face token right before the cursor goes as a whole, anything else by one character. */
    public static void delete(EditText editText) {
        int end = editText.getSelectionStart();
        String before = editText.getText().toString().substring(0, Math.max(end, 0));
        int start = before.lastIndexOf("[face]");
        if (end > 0 && end == editText.getSelectionEnd() && before.endsWith("[_face]") && start >= 0
                && before.indexOf("[_face]", start) == before.length() - "[_face]".length()) {
            editText.getText().delete(start, end);
        } else {
            ExpressionTransformEngine.delete(editText);
        }
    }
}
