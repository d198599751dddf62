package com.ralrobex.wenzheng.ui.adapter;

import android.content.Context;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.wenzheng.model.BuMenEntity;

import java.util.List;

/**
 * Department names, sorted by index letter, for the letter index of ChooseSqBmActivity.
 */
public class BuMenAdapter extends RecyclerAdapter<BuMenEntity> {

    public BuMenAdapter(Context context, List<BuMenEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, BuMenEntity item, int position) {
        holder.setText(R.id.tv_item_name, item.getName());
    }

    /**
     * Position of the first department whose index letter is section, -1 if there is none.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).getLetters();
            if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
