/*
 * Callback for a tap on a list item, given its view and position.
 */
package com.ralrobex.tvstationproject.ui.adapter.delegate;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
