package com.pelterio.pay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a money field well formed: at most two decimals, "." typed first becomes "0.", and a
 * leading zero before another digit is dropped ("05" becomes "5").
 */
public class EditTextJudgeNumberWatcher implements TextWatcher {

    private final EditText editText;

    public EditTextJudgeNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            // also drops a second "." typed after the decimals
            s.delete(dot + 3, s.length());
        } else if (dot >= 0 && text.indexOf('.', dot + 1) > 0) {
            s.delete(text.indexOf('.', dot + 1), text.indexOf('.', dot + 1) + 1);
        } else if (text.startsWith(".")) {
            s.insert(0, "0");
        } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            s.delete(0, 1);
        } else {
            return;
        }
        editText.setSelection(editText.getText().length());
    }
}
