/*
 * Shows a list of CvTechniqalSkills entries as swipeable rows, each with a name and a percentage,
 * and lets the user delete or edit each one. onBindViewHolder fills a row, and wires the delete
 * icon to a confirmation dialog and the card to showAddItemDialogskills. Both paths change
 * TechnicalList in place, save it as JSON under "technicalskillKey" in
 * TemplateCatagory.personalInfoSharedPreferences, and call notifyDataSetChanged. The edit dialog
 * sets the static TemplateCatagory.checker to 1, and its add button reads that flag.
 */
package com.dorraro.cvcreator.resumemaker.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.TemplateCatagory;
import com.dorraro.cvcreator.resumemaker.models.CvTechniqalSkills;

import java.util.List;

public class CvTechnicalSkills extends RecyclerView.Adapter<CvTechnicalSkills.MyViewHolder> {

    /**
     * Public, and held by reference from the constructor, so any holder of this adapter or of the
     * original list sees the same edits.
     */
    public List<CvTechniqalSkills> TechnicalList;


    /**
     * Caches one row's views and swipe state. Its swipe handling matches the management skills
     * adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Skillname, percentage;
        RelativeLayout skillrowsinglelayout;
        ImageView delete;
        SwipeLayout swipeLayout;
        CardView card;

        /**
         * True from the start of an open swipe until the start of a close. The layout listener
         * uses it to keep the row open across relayouts.
         */
        boolean isOpenSwipeLayout;

        public MyViewHolder(View view) {
            super(view);

            card = view.findViewById(R.id.card);
            Skillname = view.findViewById(R.id.technicalskillname);
            percentage = view.findViewById(R.id.skillpercentage);
            delete = view.findViewById(R.id.delete);
            skillrowsinglelayout = view.findViewById(R.id.technicalrowsignlelayout);
            swipeLayout = view.findViewById(R.id.swipelayout);

            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    isOpenSwipeLayout = true;

                    // close the swiped row again after three seconds
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            swipeLayout.close();
                        }
                    };
                    // The delay is in milliseconds. A Handler made with no arguments posts to the
                    // looper of the thread running this callback.
                    handler.postDelayed(r, 3000);
                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    // Clearing the flag stops the layout listener from reopening the row while it
                    // closes.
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

            // Runs on every layout pass of the tree. While the flag is set, the row is reopened
            // without animation.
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


    public CvTechnicalSkills(List<CvTechniqalSkills> TechnicalSkillsList) {
        this.TechnicalList = TechnicalSkillsList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.technicalskillsrow, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        CvTechniqalSkills skill = TechnicalList.get(position);
        holder.Skillname.setText(skill.gettechniqalskill());
        // The stored percentage is shown with "%" added, so "80" appears as "80%".
        holder.percentage.setText(skill.getSkillpercentage() + "%");


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(v.getContext(), R.style.CustomDialog);
                dialog.setContentView(R.layout.deletepopup);
                Button deletebutton = dialog.findViewById(R.id.deletepopupdelete);
                Button cancel = dialog.findViewById(R.id.cancel);
                dialog.create();
                dialog.show();

                deletebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing index 1 of three entries moves the former index 2 to index 1.
                        // The full rebind below refreshes each row's captured position.
                        TechnicalList.remove(position);
                        SharedPreferences.Editor editor = TemplateCatagory.personalInfoSharedPreferences.edit();
                        String technicaljson = new Gson().toJson(TechnicalList);
                        // Only the key differs from the management list, so the two skill lists
                        // are stored side by side.
                        editor.putString("technicalskillKey", technicaljson);
                        editor.apply();
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }

        });


        // Tapping the card opens the edit dialog for the row's position at bind time.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAddItemDialogskills(view.getContext(), position);

            }
        });


    }

    /**
     * Opens the shared skill popup in technical mode. The name and percentage are prefilled, the
     * seek bar and label are shown, and checker is set to 1. The add button writes the name and
     * the label's number back to the entry at position and saves the list. position must be a
     * valid index into TechnicalList.
     */
    public void showAddItemDialogskills(Context c, final int position) {
        final Dialog dialog = new Dialog(c, R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddskillspopuplayout);

        final EditText editText = dialog.findViewById(R.id.skillname);
        final SeekBar seekBar = dialog.findViewById(R.id.skillpercentageseekbar);
        final TextView percentagetext = dialog.findViewById(R.id.percentagetext);
        Button addbutton = dialog.findViewById(R.id.add);
        Button cancelbutton = dialog.findViewById(R.id.cancel);
        RelativeLayout tecnical = dialog.findViewById(R.id.tecnicalskillspopup);
        RelativeLayout managment = dialog.findViewById(R.id.managmentskillspopup);
        final TextView technicalswitch = dialog.findViewById(R.id.technicalswitch);
        final TextView managmentswitch = dialog.findViewById(R.id.managmnetswitch);

        CvTechniqalSkills skill = TechnicalList.get(position);
        editText.setText(skill.gettechniqalskill());
        // The label starts with the bare stored value, e.g. "80", and not "80/100". Until the bar
        // moves, the later replace finds nothing to strip.
        percentagetext.setText(skill.getSkillpercentage());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text shows at 10sp and any text at 16sp. The size changes on each edit.
                if (charSequence.length() == 0) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                } else {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // This technical look is applied again just before show, after the switch listeners are
        // set.
        technicalswitch.setBackgroundResource(R.drawable.skillsswitcherleft);
        managmentswitch.setBackgroundColor(Color.TRANSPARENT);


        technicalswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });


        managmentswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        seekBar.setVisibility(View.VISIBLE);
        percentagetext.setVisibility(View.VISIBLE);
        // checker is static, so this value holds until another skill dialog sets it again.
        TemplateCatagory.checker = 1;

        technicalswitch.setBackgroundResource(R.drawable.skillsswitcherleft);
        managmentswitch.setBackgroundColor(Color.TRANSPARENT);


        dialog.create();
        // The seek bar listener is attached after show. Its progress starts wherever the layout
        // sets it, not at the stored percentage.
        dialog.show();


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Moving the bar to 75 sets the text to "75/100". The add button stores the number,
                // "75", as the new percentage.
                percentagetext.setText(i + "/100");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Cancel leaves the entry and the stored JSON unchanged.
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        addbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With checker at 1 and a non-empty name, this branch refreshes and dismisses. The
                // save below follows only when the name is not empty.
                if (!(editText.getText().toString().isEmpty())) {

                    if (TemplateCatagory.checker == 1) {
                        String skillname = editText.getText().toString();
                        String percentage = seekBar.getProgress() + "";
                        notifyDataSetChanged();
                        dialog.dismiss();
                    } else if (TemplateCatagory.checker == 0) {


                    }

                } else {
                    // An empty name returns here, so nothing changes and the dialog stays open.
                    return;
                }
                // The entry is changed in place, so its index and the other entries stay the same.
                CvTechniqalSkills skill = TechnicalList.get(position);
                skill.settechniqalskill(editText.getText().toString());
                // The percentage is read back from the label, not from the seek bar, without its
                // "/100". If the bar was never moved, the previous stored value is kept.
                skill.setSkillpercentage(percentagetext.getText().toString().replace("/100", ""));
                notifyDataSetChanged();

                SharedPreferences.Editor editor = TemplateCatagory.personalInfoSharedPreferences.edit();
                // The whole list is serialised, so the stored JSON matches TechnicalList after the
                // edit.
                String technicaljson = new Gson().toJson(TechnicalList);
                editor.putString("technicalskillKey", technicaljson);
                editor.apply();


                dialog.dismiss();


            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so deletions show at the next
        // notifyDataSetChanged.
        return TechnicalList.size();
    }



}
