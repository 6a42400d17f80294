/*
 * Adapts achievement entries to the shared swipeable list. A row shows the title, the organization
 * and the date, and editing reuses the add-achievement layout.
 */
package com.dorraro.cvcreator.resumemaker.adapter;

import android.app.Dialog;

import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.models.CvAchievemnts;

import java.util.List;

/** The achievement rows; edits and deletes are saved under "AchiKey". */
public class CvAchievement extends CvListAdapter<CvAchievemnts> {

    public CvAchievement(List<CvAchievemnts> list) {
        // Title, organization and date must be filled before an edit is accepted; the description
        // may stay empty.
        super(list, "AchiKey", R.layout.cvaddachipopuplayout, R.id.achiname, R.id.achiorginizationname, R.id.from);
    }

    @Override
    void bind(MyViewHolder holder, CvAchievemnts item) {
        holder.title.setText(item.getAchiTitle());
        holder.subtitle.setText(item.getAchiOriginization());
        holder.detail.setText(item.getAchiDate());
    }

    @Override
    void fill(Dialog dialog, CvAchievemnts item) {
        setText(dialog, R.id.achiname, item.getAchiTitle());
        setText(dialog, R.id.achiorginizationname, item.getAchiOriginization());
        setText(dialog, R.id.from, item.getAchiDate());
        setText(dialog, R.id.Achidescription, item.getAchiDesc());
        pickMonth(dialog, R.id.startdateselectbutton, R.id.from);
    }

    @Override
    CvAchievemnts read(Dialog dialog) {
        // The fields are passed as title, date, organization, description, an order unlike the one
        // fill uses, so any reorder here must match the model's constructor.
        return new CvAchievemnts(text(dialog, R.id.achiname), text(dialog, R.id.from),
                text(dialog, R.id.achiorginizationname), text(dialog, R.id.Achidescription));
    }
}
