/*
 * Callback contract for the list popup: receives the clicked row's details and each dismissal.
 */
package com.ixrivan.moblie.buss.home.widget.listpopwindow;

import android.view.View;
import android.widget.AdapterView;

/**
 * 条目点击监听
 */

public interface ListPopWindowItemClickListener {

    void onItemClick(AdapterView<?> parent, View view, int position, long id);

    void onDismiss();
}
