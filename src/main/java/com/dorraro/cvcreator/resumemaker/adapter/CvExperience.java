/*
 * Adapts work experience entries to the shared swipeable list. The model type shares this class's
 * simple name, so it is written fully qualified throughout. A row shows the designation over the
 * company, with the dates as "start - end".
 */
package com.dorraro.cvcreator.resumemaker.adapter;

import android.app.Dialog;

import com.dorraro.cvcreator.resumemaker.R;

import java.util.List;

/** The experience rows; edits and deletes are saved under "experienceKey". */
public class CvExperience extends CvListAdapter<com.dorraro.cvcreator.resumemaker.models.CvExperience> {

    public CvExperience(List<com.dorraro.cvcreator.resumemaker.models.CvExperience> list) {
        // Company, designation, start date and end date are mandatory; the job description is not.
        super(list, "experienceKey", R.layout.cvaddexperiencepopuplayout, R.id.companyname, R.id.designation, R.id.from, R.id.to);
    }

    @Override
    void bind(MyViewHolder holder, com.dorraro.cvcreator.resumemaker.models.CvExperience item) {
        holder.title.setText(item.getDesignation());
        holder.subtitle.setText(item.getCompanyname());
        // With start 3/2019 and end Present, the detail line reads "3/2019 - Present".
        holder.detail.setText(item.getStartDate() + " - " + item.getEndDate());
    }

    @Override
    void fill(Dialog dialog, com.dorraro.cvcreator.resumemaker.models.CvExperience item) {
        setText(dialog, R.id.companyname, item.getCompanyname());
        setText(dialog, R.id.designation, item.getDesignation());
        setText(dialog, R.id.from, item.getStartDate());
        setText(dialog, R.id.to, item.getEndDate());
        setText(dialog, R.id.jobdscription, item.getJobDescription());
        pickMonth(dialog, R.id.startdateselectbutton, R.id.from);
        pickMonth(dialog, R.id.enddateselectionbtn, R.id.to);
        // currentBox runs after setText of the end date, since it ticks the box from that field's
        // current value.
        currentBox(dialog, R.id.checkenddate, R.id.enddateselectionbtn, R.id.to);
    }

    @Override
    com.dorraro.cvcreator.resumemaker.models.CvExperience read(Dialog dialog) {
        return new com.dorraro.cvcreator.resumemaker.models.CvExperience(text(dialog, R.id.companyname), text(dialog, R.id.designation),
                text(dialog, R.id.from), text(dialog, R.id.to), text(dialog, R.id.jobdscription));
    }
}
