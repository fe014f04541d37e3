/*
 * Builds one swipeable page of faces. The "page" argument picks one of the arrays that pages()
 * gathers from ExpressionCacheWe. The adapter looks up each face string in getAllExpressionTable()
 * to find its drawable. The click listener hands a face string, or the delete cell's view, to the
 * host activity. Nothing is kept between views except the page's string array, which both the
 * adapter and the click listener read.
 */
package com.pelterio.pay.emoji;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelterio.pay.emoji.core.ExpressionCacheWe;

/**
 * One page of faces (7 x 3 slots). The last slot is the delete key. Taps go to the host activity,
 * which implements ExpressionClickListener / ExpressionDeleteClickListener.
 */
public class ExpressionGridFragment extends Fragment {

    public interface ExpressionClickListener {
        void expressionClick(String str);
    }

    public interface ExpressionDeleteClickListener {
        void expressionDeleteClick(View v);
    }

    /**
     * Bundle key written by newInstance and read back in onCreateView.
     */
    private static final String PAGE = "page";

    /**
     * Storing the index in the arguments Bundle, rather than in a field, lets it survive when the
     * framework re-creates the fragment.
     */
    static ExpressionGridFragment newInstance(int page) {
        ExpressionGridFragment fragment = new ExpressionGridFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new outer array is built on every call, with six entries, indexed by page number; its
     * length is also the pager's page count.
     */
    static String[][] pages() {
        return new String[][]{ExpressionCacheWe.page_1, ExpressionCacheWe.page_2, ExpressionCacheWe.page_3,
                ExpressionCacheWe.page_4, ExpressionCacheWe.page_5, ExpressionCacheWe.page_6};
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments fall back to page 0, and an index outside 0..5 throws
        // ArrayIndexOutOfBoundsException.
        final String[] faces = pages()[getArguments() == null ? 0 : getArguments().getInt(PAGE)];
        final Context context = requireContext();
        // Eight density-independent pixels in pixels, truncated; at density 2.0, pad is 16 px and
        // each cell is pad * 4 = 64 px tall.
        final int pad = (int) (8 * getResources().getDisplayMetrics().density);
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setPadding(pad, pad, pad, pad);
        grid.setVerticalSpacing(pad);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return faces.length;
            }

            @Override
            public Object getItem(int position) {
                return faces[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only a recycled ImageView is reused; any other convertView is replaced.
                ImageView face = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                face.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 4));
                face.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Integer drawableId = ExpressionCacheWe.getAllExpressionTable().get(faces[position]);
                // The position test comes before the lookup result, so the last cell shows the
                // delete icon even if its string is in the table; a string with no table entry
                // leaves the cell blank.
                if (position == faces.length - 1) {
                    face.setImageResource(android.R.drawable.ic_input_delete);
                } else if (drawableId != null) {
                    face.setImageResource(drawableId);
                } else {
                    face.setImageDrawable(null);
                }
                return face;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the activity implements neither interface, the tap does nothing; empty face
                // strings are ignored.
                if (position == faces.length - 1) {
                    if (getActivity() instanceof ExpressionDeleteClickListener) {
                        ((ExpressionDeleteClickListener) getActivity()).expressionDeleteClick(view);
                    }
                } else if (!faces[position].isEmpty() && getActivity() instanceof ExpressionClickListener) {
                    ((ExpressionClickListener) getActivity()).expressionClick(faces[position]);
                }
            }
        });
        return grid;
    }
}
