/*
 * Callback for a long press on a list item, given view and position.
 */
package com.ralrobex.tvstationproject.ui.adapter.delegate;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemClick(View v, int position);
}
