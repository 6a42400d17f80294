/*
 * Shows a list of CvManagmentSkills entries as swipeable rows in a RecyclerView and lets the user
 * delete or rename each one. onBindViewHolder fills a row's text and wires two actions: the delete
 * icon opens a confirmation dialog, and tapping the card opens showAddItemDialogskills for that
 * row's position. Both actions change the shared MgtList in place, write the whole list as JSON
 * under "ManagmentSkillKey" in TemplateCatagory.personalInfoSharedPreferences, and call
 * notifyDataSetChanged so every row rebinds. The edit dialog also sets the static
 * TemplateCatagory.checker, which its add button reads to choose a branch.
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
import com.dorraro.cvcreator.resumemaker.models.CvManagmentSkills;

import java.util.List;

public class CvSkills extends RecyclerView.Adapter<CvSkills.MyViewHolder> {

    /**
     * The constructor stores the caller's list by reference, so removals and renames here change
     * that same list, and getItemCount follows its size.
     */
    private List<CvManagmentSkills> MgtList;


    /**
     * Caches one row's views and tracks whether that row's swipe layout was opened, so the row can
     * be reopened after a relayout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView MgtSkillname;
        ImageView delete;
        SwipeLayout swipeLayout;
        RelativeLayout mgtskillrowsinglelayout;
        CardView card;


        /**
         * Set when a swipe starts to open and cleared when one starts to close. The global layout
         * listener below reads it on every layout pass.
         */
        boolean isOpenSwipeLayout;

        public MyViewHolder(View view) {
            super(view);

            card = view.findViewById(R.id.card);
            MgtSkillname = view.findViewById(R.id.managmentskilltext);
            mgtskillrowsinglelayout = view.findViewById(R.id.mgtrowsignlelayout);
            delete = view.findViewById(R.id.delete);
            swipeLayout = view.findViewById(R.id.swipelayout);

            // The listener is added once per holder, so it stays with the holder as RecyclerView
            // reuses it for other positions.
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
                    // postDelayed takes milliseconds, so 3000 is the three seconds. A Handler made
                    // with no arguments posts to the looper of the thread running this callback.
                    handler.postDelayed(r, 3000);

                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    // Clearing the flag here stops the layout listener from snapping the row open
                    // again while it closes.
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

            // Fires on every layout pass of the view tree, not only this row's. While the flag is
            // set, open(false) puts the row back in the open state without animation, so a redraw
            // does not leave a half-swiped row.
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


    /**
     * No copy is made, and the list must not be null because getItemCount calls size on it.
     */
    public CvSkills(List<CvManagmentSkills> MgtSkillsList5) {
        this.MgtList = MgtSkillsList5;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself. Passing
        // parent still gives the inflated root its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.managmentskillsrow, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // position is captured in the listeners below when the row is bound, so they act on the
        // index the row had at that time.
        holder.MgtSkillname.setText(MgtList.get(position).getManagmentskill());


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap. The delete and cancel buttons are looked up
                // inside it after setContentView.
                final Dialog dialog = new Dialog(v.getContext(), R.style.CustomDialog);
                dialog.setContentView(R.layout.deletepopup);
                Button deletebutton = dialog.findViewById(R.id.deletepopupdelete);
                Button cancel = dialog.findViewById(R.id.cancel);
                dialog.create();
                dialog.show();

                deletebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // remove shifts later entries down by one. With three entries, deleting
                        // index 1 leaves the former index 2 at index 1. notifyDataSetChanged then
                        // rebinds every row, so each listener captures its new position.
                        MgtList.remove(position);
                        SharedPreferences.Editor editor = TemplateCatagory.personalInfoSharedPreferences.edit();
                        // The whole remaining list is serialised, so the stored JSON always
                        // mirrors MgtList after the delete.
                        String MgtSkillJson = new Gson().toJson(MgtList);
                        editor.putString("ManagmentSkillKey", MgtSkillJson);
                        editor.apply();
                        editor.commit();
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


        // Tapping the card, not the swipe, opens the edit dialog for this row.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAddItemDialogskills(view.getContext(), position);

            }
        });


    }

    /**
     * Opens the shared skill popup in management mode. The name field is filled from the entry at
     * position, the seek bar and percentage label are hidden, the management side of the switch is
     * highlighted and TemplateCatagory.checker is set to 0. The add button then renames the entry
     * and saves the list. position must be a valid index into MgtList.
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


        // Filling the field before the watcher is added means this first setText does not change
        // the text size.
        editText.setText(MgtList.get(position).getManagmentskill());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field shows at 10sp and any text at 16sp. Deleting the last character
                // drops the size back to 10.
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

        // These two lines give the technical-side look first. The management setup further down
        // replaces it before the dialog is shown.
        technicalswitch.setBackgroundResource(R.drawable.skillsswitcherleft);
        managmentswitch.setBackgroundColor(Color.TRANSPARENT);

        technicalswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Tapping the management side repeats the same management setup that is applied when the
        // dialog opens.
        managmentswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                seekBar.setVisibility(View.GONE);
                percentagetext.setVisibility(View.GONE);
                TemplateCatagory.checker = 0;

                managmentswitch.setBackgroundResource(R.drawable.skillsswitcherright);
                technicalswitch.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        seekBar.setVisibility(View.GONE);
        percentagetext.setVisibility(View.GONE);
        // checker is static on TemplateCatagory, so whichever skill dialog set it last decides
        // which branch the add button takes.
        TemplateCatagory.checker = 0;

        managmentswitch.setBackgroundResource(R.drawable.skillsswitcherright);
        technicalswitch.setBackgroundColor(Color.TRANSPARENT);

        // Listeners on the seek bar and buttons are attached after show. They only run later, on
        // user input, so the order does not matter to them.
        dialog.create();
        dialog.show();


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 40 shows "40/100". In this dialog the label stays hidden.
                percentagetext.setText(i + "/100");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Cancel closes the dialog without changing MgtList or the stored JSON.
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        addbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty name skips both branches here and the shared write below.
                if (!(editText.getText().toString().isEmpty())) {
                     if (TemplateCatagory.checker == 1) {
                        String skillname = editText.getText().toString();
                        String percentage = seekBar.getProgress() + "";
                        notifyDataSetChanged();
                        dialog.dismiss();
                    } else if (TemplateCatagory.checker == 0) {
                        // With checker at 0, as this dialog sets it on opening, the entry keeps
                        // its place in the list and only its name changes.
                        MgtList.get(position).setManagmentskill(editText.getText().toString());
                        notifyDataSetChanged();

                        SharedPreferences.Editor editor = TemplateCatagory.personalInfoSharedPreferences.edit();
                        String MgtJson = new Gson().toJson(MgtList);
                        // This uses the same key as the delete path, so renames and deletions
                        // update one stored list.
                        editor.putString("ManagmentSkillKey", MgtJson);
                        editor.apply();
                        dialog.dismiss();
                    }


                }

                // This runs after the checks above. The edited name is stored and the list saved
                // only when the field is not empty.
                if (editText.getText().toString().isEmpty()) return;
                MgtList.get(position).setManagmentskill(editText.getText().toString());
                notifyDataSetChanged();

                // The whole list is serialised again, so the stored JSON matches MgtList after the
                // rename.
                SharedPreferences.Editor editor = TemplateCatagory.personalInfoSharedPreferences.edit();
                String MgtJson = new Gson().toJson(MgtList);
                editor.putString("ManagmentSkillKey", MgtJson);
                editor.apply();
                dialog.dismiss();


            }
        });
    }

    @Override
    public int getItemCount() {
        // After a delete this drops by one before notifyDataSetChanged redraws the list.
        return MgtList.size();
    }



}
