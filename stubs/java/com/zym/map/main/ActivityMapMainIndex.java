// Stand-in for the com.zym.map address picker: no map service here; the screen closes at once without a result.
package com.zym.map.main;

import android.app.Activity;
import android.os.Bundle;

public class ActivityMapMainIndex extends Activity {
    public static final int KEY_REQUEST_CODE = 0x2101;
    public static final int KEY_RESULT_CODE_SUCCESS = 0x2102;
    public static final String KEY_RESULT_DATA = "key_result_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
