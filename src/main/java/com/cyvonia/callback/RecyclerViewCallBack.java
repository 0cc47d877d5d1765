/*
 * Callback that reports the position of a clicked list item.
 */
package com.cyvonia.callback;

public interface RecyclerViewCallBack {
    void OnItemClick(int pos);
}
