/*
 * Adapts education entries to the shared swipeable list. A row shows the degree over the
 * institute, with the date span. Editing reuses the add-qualification layout, whose ids carry a
 * "qualification" prefix instead of the plain from/to ids the other sections use.
 */
package com.dorraro.cvcreator.resumemaker.adapter;

import android.app.Dialog;

import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.models.CvQualification;

import java.util.List;

/** The qualification rows; edits and deletes are saved under "qualificationKey". */
public class CvQualifications extends CvListAdapter<CvQualification> {

    public CvQualifications(List<CvQualification> list) {
        // All four fields are mandatory, end date included, though a ticked current box fills it
        // with "Present".
        super(list, "qualificationKey", R.layout.cvaddqualificationpopuplayout, R.id.Degreename, R.id.Institutename,
                R.id.qualificationfrom, R.id.qualificationto);
    }

    @Override
    void bind(MyViewHolder holder, CvQualification item) {
        holder.title.setText(item.getDegreeName());
        holder.subtitle.setText(item.getInstituteName());
        holder.detail.setText(item.getStartDate() + " - " + item.getEndDate());
    }

    @Override
    void fill(Dialog dialog, CvQualification item) {
        setText(dialog, R.id.Degreename, item.getDegreeName());
        setText(dialog, R.id.Institutename, item.getInstituteName());
        setText(dialog, R.id.qualificationfrom, item.getStartDate());
        setText(dialog, R.id.qualificationto, item.getEndDate());
        pickMonth(dialog, R.id.qualificationstartdateselectbutton, R.id.qualificationfrom);
        pickMonth(dialog, R.id.qualificationenddateselectionbtn, R.id.qualificationto);
        // The box is checked against the stored end date here, after fill has set it, so an entry
        // saved as Present reopens ticked with its picker hidden.
        currentBox(dialog, R.id.qualificationcheckenddate, R.id.qualificationenddateselectionbtn, R.id.qualificationto);
    }

    @Override
    CvQualification read(Dialog dialog) {
        return new CvQualification(text(dialog, R.id.Degreename), text(dialog, R.id.Institutename),
                text(dialog, R.id.qualificationfrom), text(dialog, R.id.qualificationto));
    }
}
