// Stand-in for the CCB bank SDK's checkout desk: no bank payment here; the screen closes at once, unpaid.
package android.ccb.llbt.sdklibrary;

import android.app.Activity;
import android.os.Bundle;

public class LoadCheckDeskActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
