package com.dorraro.cvcreator.resumemaker.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.TemplateCatagory;

import java.util.Calendar;
import java.util.List;

/**
 * Binds one list section of the editor to swipeable rows, the way CvSkills does for management
 * skills. Swiping a row uncovers its delete button, which asks first; tapping the row opens the
 * entry in the section's add dialog for editing. Either change is made in the caller's list, and
 * the whole list is then saved again as JSON under the section's key.
 */
public abstract class CvListAdapter<T> extends RecyclerView.Adapter<CvListAdapter<T>.MyViewHolder> {

    /** The caller's list, held directly so that the editor sees every change made here. */
    final List<T> list;
    private final String key;
    private final int editLayout;
    private final int[] mandatoryFields;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, subtitle, detail;
        ImageView delete;
        SwipeLayout swipeLayout;
        CardView card;

        /** True from the moment a swipe starts opening until it starts closing. */
        boolean isOpenSwipeLayout;

        public MyViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card);
            title = view.findViewById(R.id.rowtitle);
            subtitle = view.findViewById(R.id.rowsubtitle);
            detail = view.findViewById(R.id.rowdetail);
            delete = view.findViewById(R.id.delete);
            swipeLayout = view.findViewById(R.id.swipelayout);
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    isOpenSwipeLayout = true;
                    // close the swiped row again after three seconds
                    new Handler().postDelayed(() -> swipeLayout.close(), 3000);
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    isOpenSwipeLayout = false;
                }

                @Override
                public void onClose(SwipeLayout layout) {
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                }
            });
            // A relayout can redraw an open row as closed; this keeps it open while the flag is set.
            swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isOpenSwipeLayout) {
                        swipeLayout.open(false);
                    }
                }
            });
        }
    }

    CvListAdapter(List<T> list, String key, int editLayout, int... mandatoryFields) {
        this.list = list;
        this.key = key;
        this.editLayout = editLayout;
        this.mandatoryFields = mandatoryFields;
    }

    /** Shows the entry in a row: a title, and a subtitle and a detail line that may be empty. */
    abstract void bind(MyViewHolder holder, T item);

    /** Puts the entry's values into the edit dialog's fields. */
    abstract void fill(Dialog dialog, T item);

    /** Builds the edited entry from the dialog's fields. */
    abstract T read(Dialog dialog);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cvlistrow, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        bind(holder, list.get(position));
        holder.delete.setOnClickListener(v -> {
            final Dialog dialog = new Dialog(v.getContext(), R.style.CustomDialog);
            dialog.setContentView(R.layout.deletepopup);
            Button deletebutton = dialog.findViewById(R.id.deletepopupdelete);
            Button cancel = dialog.findViewById(R.id.cancel);
            dialog.create();
            dialog.show();
            deletebutton.setOnClickListener(view -> {
                list.remove(position);
                save();
                dialog.dismiss();
            });
            cancel.setOnClickListener(view -> dialog.dismiss());
        });
        holder.card.setOnClickListener(view -> showEditDialog(view.getContext(), position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Rewrites the section's key with the whole list and refreshes every row. */
    private void save() {
        SharedPreferences.Editor editor = TemplateCatagory.personalInfoSharedPreferences.edit();
        editor.putString(key, new Gson().toJson(list));
        editor.apply();
        notifyDataSetChanged();
    }

    /**
     * Opens the section's add layout filled with the entry. Its add button replaces the entry when
     * every mandatory field is filled, and otherwise says what is missing.
     */
    private void showEditDialog(final Context context, final int position) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(editLayout);
        fill(dialog, list.get(position));
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.add).setOnClickListener(v -> {
            for (int field : mandatoryFields) {
                if (text(dialog, field).isEmpty()) {
                    Toast.makeText(context, "Please Fill Mandatory Fields", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            list.set(position, read(dialog));
            save();
            dialog.dismiss();
        });
        dialog.create();
        dialog.show();
    }

    static String text(Dialog dialog, int field) {
        return ((EditText) dialog.findViewById(field)).getText().toString();
    }

    static void setText(Dialog dialog, int field, String value) {
        ((EditText) dialog.findViewById(field)).setText(value);
    }

    /** Lets the button pick a month and year into the field, as "M/YYYY" like the add dialogs. */
    static void pickMonth(final Dialog dialog, int button, final int field) {
        dialog.findViewById(button).setOnClickListener(v -> {
            Calendar today = Calendar.getInstance();
            new DatePickerDialog(v.getContext(), R.style.datepickerCustom,
                    (picker, year, month, day) -> setText(dialog, field, (month + 1) + "/" + year),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    /** Wires the "current" box: ticked, the end date is "Present" and its picker is hidden. */
    static void currentBox(final Dialog dialog, int box, final int button, final int field) {
        CheckBox current = dialog.findViewById(box);
        current.setChecked("Present".equals(text(dialog, field)));
        dialog.findViewById(button).setVisibility(current.isChecked() ? View.GONE : View.VISIBLE);
        current.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dialog.findViewById(button).setVisibility(isChecked ? View.GONE : View.VISIBLE);
            setText(dialog, field, isChecked ? "Present" : "");
        });
    }
}
