/*
 * Shows plain strings with one selected row highlighted by selectIndex, in white on red, and every
 * other row in black on white. Calling setSelectIndex moves the highlight and rebinds the whole
 * list.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;

import java.util.List;

public class EtymologicalDictionaryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first string shows as selected until a caller changes it.
     */
    private int selectIndex = 0;

    public EtymologicalDictionaryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String inventoryItem) {
        helper.setText(R.id.text,inventoryItem);

        // Sets both colors in each branch so that recycled views are fully restored.
        if(selectIndex==helper.getPosition()){
            helper.setTextColor(R.id.text,mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.textBackColor,mContext.getResources().getColor(R.color.red));
        }else{
            helper.setTextColor(R.id.text,mContext.getResources().getColor(R.color.black));
            helper.setBackgroundColor(R.id.textBackColor,mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * 所选中
     */
    public void setSelectIndex(int selectIndex){
        this.selectIndex = selectIndex;
        // Rebinds all rows, so both the previous selection and the new one are redrawn.
        notifyDataSetChanged();
    }

}
