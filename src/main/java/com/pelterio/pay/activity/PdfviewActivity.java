/*
 * Downloads a PDF from the "url" intent extra and shows it page by page. init starts the download
 * through RemotePDFViewPager with this activity as listener. onSuccess attaches a page adapter and
 * swaps the pager into the root layout, and onDestroy closes that adapter. There is no presenter
 * and no title.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BasePresenterImpl;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PdfviewActivity extends BaseActivity implements DownloadFile.Listener {

    public static final String TAG = "PdfviewActivity";

    @BindView(R.id.remote_pdf_root)
    RelativeLayout remotePdfRoot;
    private PDFPagerAdapter adapter;
    private RemotePDFViewPager remotePDFViewPager;


    @Override
    public int getLayout() {
        return R.layout.activity_pdfview;
    }

    @Override
    public String getTitleStr() {
        return null;
    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
       // Binds remotePdfRoot here so updateLayout can find the root view.
       ButterKnife.bind(this);
        setDownloadListener(getIntent().getStringExtra("url"));

    }

    protected void setDownloadListener(String url) {
        // Creating the pager starts the download and reports the result to this activity's
        // listener methods.
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter gets the file name taken from url, not destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public BasePresenterImpl initPresenter() {
        return null;
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onFailure(Exception e) {

    }

    private void updateLayout() {
        // Skips the swap if the root view is not bound. Otherwise it clears the root's children
        // and adds the pager to fill it.
        if (null != remotePdfRoot) {
            remotePdfRoot.removeAllViewsInLayout();
            remotePdfRoot.addView(remotePDFViewPager, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onBackIv() {
        super.onBackIv();

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful download, so the null check covers screens
        // closed before that happens.
        if (adapter != null) {
            adapter.close();
        }
    }
}
