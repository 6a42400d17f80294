/*
 * Adapts project entries to the shared swipeable list. The model type shares this class's simple
 * name, so it is fully qualified. A row shows the project name, its URL and the date span.
 */
package com.dorraro.cvcreator.resumemaker.adapter;

import android.app.Dialog;

import com.dorraro.cvcreator.resumemaker.R;

import java.util.List;

/** The project rows; edits and deletes are saved under "ProjectsKey". */
public class CvProjects extends CvListAdapter<com.dorraro.cvcreator.resumemaker.models.CvProjects> {

    public CvProjects(List<com.dorraro.cvcreator.resumemaker.models.CvProjects> list) {
        // Name, start date and end date are mandatory; the URL and description may be left empty.
        super(list, "ProjectsKey", R.layout.cvaddprojectspopuplayout, R.id.projectname, R.id.from, R.id.to);
    }

    @Override
    void bind(MyViewHolder holder, com.dorraro.cvcreator.resumemaker.models.CvProjects item) {
        holder.title.setText(item.getProjectName());
        holder.subtitle.setText(item.getProjectUrl());
        holder.detail.setText(item.getStartDate() + " - " + item.getEndDate());
    }

    @Override
    void fill(Dialog dialog, com.dorraro.cvcreator.resumemaker.models.CvProjects item) {
        setText(dialog, R.id.projectname, item.getProjectName());
        setText(dialog, R.id.url, item.getProjectUrl());
        setText(dialog, R.id.from, item.getStartDate());
        setText(dialog, R.id.to, item.getEndDate());
        setText(dialog, R.id.projectdscription, item.getProjectDescription());
        pickMonth(dialog, R.id.startdateselectbutton, R.id.from);
        pickMonth(dialog, R.id.enddateselectionbtn, R.id.to);
        // Ticking the box sets the end date to "Present" and hides its picker. Unticking clears
        // the end date, so an edit must pick a new one before it can be added.
        currentBox(dialog, R.id.checkenddate, R.id.enddateselectionbtn, R.id.to);
    }

    @Override
    com.dorraro.cvcreator.resumemaker.models.CvProjects read(Dialog dialog) {
        // The URL comes last here, though fill sets it second.
        return new com.dorraro.cvcreator.resumemaker.models.CvProjects(text(dialog, R.id.projectname), text(dialog, R.id.projectdscription),
                text(dialog, R.id.from), text(dialog, R.id.to), text(dialog, R.id.url));
    }
}
