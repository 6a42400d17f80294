/*
 * Adapts the saved reference list to the shared list adapter. bind writes one reference into a
 * row's three text views, fill copies it into the popup's five fields for editing, and read builds
 * a new reference from those same five fields. The same five view ids are passed to the base
 * constructor, so a field added in one place has to be added in all three.
 */
package com.dorraro.cvcreator.resumemaker.adapter;

import android.app.Dialog;

import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.models.CvReferance;

import java.util.List;

/** The reference rows; edits and deletes are saved under "RefKey". */
public class CvReference extends CvListAdapter<CvReferance> {

    public CvReference(List<CvReferance> list) {
        super(list, "RefKey", R.layout.cvaddrefpopuplayout, R.id.refname, R.id.designation, R.id.phoneppopup,
                R.id.emailpopup, R.id.organisationpopup);
    }

    @Override
    void bind(MyViewHolder holder, CvReferance item) {
        holder.title.setText(item.getReferanceName());
        // Designation and organisation share the second line, joined by a comma: "Lead" and
        // "Finance" show as "Lead, Finance".
        holder.subtitle.setText(item.getRaferanceDesignation() + ", " + item.getReferanceOrginization());
        holder.detail.setText(item.getReferancePhone() + "  " + item.getReferanceEmail());
    }

    @Override
    void fill(Dialog dialog, CvReferance item) {
        setText(dialog, R.id.refname, item.getReferanceName());
        setText(dialog, R.id.designation, item.getRaferanceDesignation());
        setText(dialog, R.id.phoneppopup, item.getReferancePhone());
        setText(dialog, R.id.emailpopup, item.getReferanceEmail());
        setText(dialog, R.id.organisationpopup, item.getReferanceOrginization());
    }

    @Override
    CvReferance read(Dialog dialog) {
        // The arguments follow the CvReferance constructor order (name, designation, phone, email,
        // organisation). Since all five are strings, swapping two still compiles but stores each
        // value under the other's key.
        return new CvReferance(text(dialog, R.id.refname), text(dialog, R.id.designation), text(dialog, R.id.phoneppopup),
                text(dialog, R.id.emailpopup), text(dialog, R.id.organisationpopup));
    }
}
