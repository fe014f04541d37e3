/*
 * Displays a document whose path arrives in the "url" intent extra, using a TbsReaderView placed
 * inside llOpen. onCreate passes the path to openFile, which builds a bundle with the file path
 * and a temp directory. openFile calls preOpen with the extension from getFileType and opens the
 * file only if preOpen returns true. onDestroy stops the reader.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.tencent.smtt.sdk.TbsReaderView
import com.pelterio.pay.R
import kotlinx.android.synthetic.main.activity_read_excel.*
import java.io.File

class ReadExcelActivity : AppCompatActivity() {

    /**
     * Created in openFile and kept so onDestroy can stop it; it stays null when no extra was
     * given.
     */
    var readerView : TbsReaderView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_excel)
        val url = intent.getStringExtra("url")
        // Without the extra nothing is opened and the layout stays empty.
        if (url != null) {
            openFile(url)
        };

    }

    private fun openFile(path: String) {
        val bundle = Bundle()
        bundle.putString("filePath", path)
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().toString() + File.separator + "temp")
        // The callback body is empty, so reader events are ignored.
        readerView = TbsReaderView(this, { p0, p1, p2 -> })
        if (readerView!!.preOpen(getFileType(path), false)) {
            readerView!!.openFile(bundle)
        }
        // The view is added even when preOpen returns false.
        llOpen.addView(readerView, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        readerView?.onStop()
    }
    /**
     * get file type
     * 获取文件类型
     * @param path path
     *
     * @return file type
     */
    private fun getFileType(path: String): String {
        var str = ""
        if (TextUtils.isEmpty(path)) {
            return str
        }
        // Uses the last dot, so "report.v2.xlsx" gives "xlsx", while a path with no dot gives an
        // empty type.
        val i = path.lastIndexOf('.')
        if (i <= -1) {
            return str
        }
        str = path.substring(i + 1)
        return str
    }
}
