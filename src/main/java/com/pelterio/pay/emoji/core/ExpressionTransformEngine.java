/*
 * Turns face tags in text into image spans and edits an EditText at its cursor.
 * transformExoression scans a Spannable for tags and resolves each one to a drawable through
 * ExpressionCacheWe's table or, failing that, by resource name. It then attaches an ExpressionSpan
 * over the tag, while input and delete change the field's text.
 */
package com.pelterio.pay.emoji.core;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.EditText;

import com.pelterio.pay.emoji.widget.ExpressionSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionTransformEngine {
    public static Spannable transformExoression(Context mContext, Spannable spannable, int width, int height, int align) {

        int expressionLength = spannable.length();
        // NOTE: 检查哪里已经有ImageSpan-附图了
        Map<Integer, Integer> exsitingIndself = new HashMap<Integer, Integer>();

        // Records where each ExpressionSpan already present begins and ends, keyed by start.
        // Repeated calls on the same text then do not add a second span over a tag.
        ExpressionSpan[] existing = spannable.getSpans(0, expressionLength, ExpressionSpan.class);

        for (int i = 0; i < existing.length; i++) {
            exsitingIndself.put(spannable.getSpanStart(existing[i]), spannable.getSpanEnd(existing[i]));
        }

        // The lazy .*? stops at the first [_face], so adjacent tags match separately. In "hi
        // [face]zydl001[_face]" the match runs from 3 to 23.
        Matcher m = Pattern.compile("\\[face](.*?)\\[_face]").matcher(spannable);
        Integer start, end;
        Integer drawableId = null;
        String tmpDrawableName = null;
        while (m.find()) {
            start = m.start();// 起始位置
            end = m.end();// 结束位置
            // Exclude from already existing!
            Integer check = exsitingIndself.get(start);
            if (check == null || check.intValue() != end) {
                tmpDrawableName = m.group();
                drawableId = ExpressionCacheWe.getAllExpressionTable().get(tmpDrawableName);
                if(drawableId == null || drawableId<0){
                    // not in the table: look the drawable up by its bare name
                    tmpDrawableName = tmpDrawableName.replaceAll("\\[face]|\\[_face]", "");
                    // getIdentifier returns 0 when this package has no drawable of that name, and
                    // the check below treats 0 as no match.
                    drawableId = mContext.getResources().getIdentifier(tmpDrawableName, "drawable", mContext.getPackageName());
                }
                if (drawableId != null && drawableId > 0) {
                    ExpressionSpan newSpan = new ExpressionSpan(mContext, drawableId, width, height, align);
                    spannable.setSpan(newSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }

    public static void input(EditText editText, String emoji) {
        if (editText != null && emoji != null) {
            String inputContent = "";
            inputContent = editText.getText().toString();
            int start = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            if (start < 0) {
                editText.append(emoji);
            } else {
                Editable edit = editText.getText();
                // min and max keep a backwards selection valid. An empty selection becomes a plain
                // insert at the cursor, while a negative start, with no cursor, appends instead.
                edit.replace(Math.min(start, selectionEnd), Math.max(start, selectionEnd), emoji, 0, emoji.length());
            }
        }
    }

    public static void delete(EditText editText) {
        // Sends only a key-down event for the delete key, flagged as from the soft keyboard, so
        // the field applies its own backspace handling. editText must not be null here.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }
}
