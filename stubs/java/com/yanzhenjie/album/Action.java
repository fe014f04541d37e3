// Stand-in for Album's Action (com.yanzhenjie.album): the callback a pick or a cancel is reported to.
package com.yanzhenjie.album;

import androidx.annotation.NonNull;

public interface Action<T> {
    void onAction(@NonNull T result);
}
