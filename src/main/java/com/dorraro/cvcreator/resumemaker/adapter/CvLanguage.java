/*
 * Adapts language entries to the shared swipeable list. A row shows the language and its expertise
 * level, and the edit dialog offers the level from a fixed spinner.
 */
package com.dorraro.cvcreator.resumemaker.adapter;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.models.CvLanguages;

import java.util.Arrays;
import java.util.List;

/** The language rows; edits and deletes are saved under "LanguageKey". */
public class CvLanguage extends CvListAdapter<CvLanguages> {

    /**
     * The spinner's choices in display order; read stores the chosen text itself.
     */
    private static final String[] LEVELS = {"Expert", "Intermediate", "Basic"};

    public CvLanguage(List<CvLanguages> list) {
        super(list, "LanguageKey", R.layout.cvaddlanguagespopuplayout, R.id.languagesnamepopup);
    }

    @Override
    void bind(MyViewHolder holder, CvLanguages item) {
        holder.title.setText(item.getLanguage());
        holder.subtitle.setText(item.getExperties());
    }

    @Override
    void fill(Dialog dialog, CvLanguages item) {
        setText(dialog, R.id.languagesnamepopup, item.getLanguage());
        Spinner spinner = dialog.findViewById(R.id.languageexpertisedropdown);
        spinner.setAdapter(new ArrayAdapter<String>(dialog.getContext(), R.layout.dropdown_item, LEVELS));
        // A stored level outside LEVELS gives indexOf -1, which max turns into 0, so "Fluent"
        // would open as "Expert".
        spinner.setSelection(Math.max(0, Arrays.asList(LEVELS).indexOf(item.getExperties())));
    }

    @Override
    CvLanguages read(Dialog dialog) {
        Spinner spinner = dialog.findViewById(R.id.languageexpertisedropdown);
        // Only the name is mandatory, and the spinner has a selection because setSelection ran
        // when fill built it.
        return new CvLanguages(text(dialog, R.id.languagesnamepopup), spinner.getSelectedItem().toString());
    }
}
