/*
 * Adapts interest entries to the shared swipeable list: one name per row, edited in the
 * add-interest layout, with the name as the only mandatory field.
 */
package com.dorraro.cvcreator.resumemaker.adapter;

import android.app.Dialog;

import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.models.CvInterests;

import java.util.List;

/** The interest rows; edits and deletes are saved under "interestKey". */
public class CvInterest extends CvListAdapter<CvInterests> {

    public CvInterest(List<CvInterests> list) {
        super(list, "interestKey", R.layout.cvaddinterestspopuplayout, R.id.interestnamepopup);
    }

    @Override
    void bind(MyViewHolder holder, CvInterests item) {
        // Only the title is set, so the subtitle and detail keep whatever the row layout gives
        // them.
        holder.title.setText(item.getinterestname());
    }

    @Override
    void fill(Dialog dialog, CvInterests item) {
        setText(dialog, R.id.interestnamepopup, item.getinterestname());
    }

    @Override
    CvInterests read(Dialog dialog) {
        return new CvInterests(text(dialog, R.id.interestnamepopup));
    }
}
