package de.pelneren.ursai2radiobutton;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.appinventor.components.runtime.CheckBox;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.HVArrangement;

import java.util.ArrayList;
import java.util.List;

// Makes the CheckBoxes of a layout look and behave like a group of RadioButtons
public final class RadioButtonGroup implements CompoundButton.OnCheckedChangeListener {

    static final String LOG_TAG = "RADIO";

    final UrsAI2RadioButtons ursAI2RadioButtons;

    /**
     * Registered boxes are kept in layout child order; the first is selected when none is checked.
     */
    List<CheckBox> boxes = new ArrayList<>();

    /**
     * After a layout with at least one box is registered, this is the only checked box. It is not
     * clickable, so a tap cannot uncheck it.
     */
    CheckBox checkedRadioButton = null;

    boolean checkChangeActivated = false;

    HVArrangement arrangement = null;

    /**
     * Padding is read only while setLayout registers boxes, so later changes leave registered
     * boxes as they are.
     */
    int increasePaddingLeft = 0;
    int increasePaddingTop = 0;
    int increasePaddingRight = 0;
    int increasePaddingBottom = 0;


    RadioButtonGroup(UrsAI2RadioButtons ursAI2RadioButtons)
    {
        this.ursAI2RadioButtons = ursAI2RadioButtons;
    }

    void setLayout(HVArrangement layout, boolean IncludeSubLayouts)
    {
        // A group takes one layout only; once arrangement is set, every later SetLayout call
        // returns without changes.
        if (null != arrangement)
        {
            return;
        }
        arrangement = layout;
        addBoxes(layout, IncludeSubLayouts);
        // If no boxes are found, nothing is selected and checkedRadioButton stays null.
        if ((null == checkedRadioButton) && ( boxes.size() > 0))
        {
            // at least one check box has to be selected
            // we take the first registered checkbox
            checkedRadioButton = boxes.get(0);
            checkedRadioButton.Checked(true);
        }
        if (null != checkedRadioButton)
        {
            // make it non-clickable so no change can happen
            Log.d(LOG_TAG, "setClickable(false)");
            checkedRadioButton.getView().setClickable(false);
        }
        // activate the onCheckChanged() method now
        // so no interference during initialization
        checkChangeActivated = true;
    }

    // Registers the boxes of layout, and of nested layouts if wanted, depth-first in child order
    void addBoxes(HVArrangement layout, boolean IncludeSubLayouts)
    {
        for (Component c : layout.getChildren())
        {
            // handle sub-layouts if wanted
            if ((c instanceof HVArrangement) && IncludeSubLayouts)
            {
                Log.d(LOG_TAG, "nested layout");
                addBoxes((HVArrangement)c, IncludeSubLayouts);
            }

            if (c instanceof CheckBox)
            {
                // get the checkbox
                RadioButton radioButtonPattern = new RadioButton(ursAI2RadioButtons.form);
                CheckBox cb = (CheckBox) c;
                // add it to the list of registered checkboxes
                // later we need its android representation again in method onCheckedChanged()
                boxes.add(cb);
                android.widget.CheckBox acb = (android.widget.CheckBox)cb.getView();
                // register our listener
                acb.setOnCheckedChangeListener(this);
                // set the check drawable as in a RadioButton
                acb.setButtonDrawable(radioButtonPattern.getButtonDrawable());

                // give some space between marker and checkbox text
                int pl, pt, pr, pb;
                // Increases are in dp. For example, a density of 2.75 and an increase of 5 add 13
                // pixels, because the cast truncates 13.75.
                pl = acb.getPaddingLeft() + (int) (ursAI2RadioButtons.form.deviceDensity() * increasePaddingLeft);
                pt = acb.getPaddingTop() + (int) (ursAI2RadioButtons.form.deviceDensity() * increasePaddingTop);
                pr = acb.getPaddingRight() + (int) (ursAI2RadioButtons.form.deviceDensity() * increasePaddingRight);
                pb = acb.getPaddingBottom() + (int) (ursAI2RadioButtons.form.deviceDensity() * increasePaddingBottom);
                acb.setPadding(pl, pt, pr, pb);

                if (cb.Checked())
                {
                    // its already checked
                    Log.d(LOG_TAG,"checked");
                    // Only the first checked box stays checked. The listener ignores unchecking
                    // the others because checkChangeActivated is still false.
                    if (null == checkedRadioButton)
                    {
                        // we have the first checked box
                        checkedRadioButton = cb;
                    }
                    else
                    {
                        // uncheck this one
                        cb.Checked(false);
                    }
                }
            }
        }
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (!checkChangeActivated)
        {
            return;
        }
        // Uncheck events are ignored, including the one caused below by unchecking the old box;
        // only the newly checked box acts.
        if (!isChecked)
        {
            return;
        }
        for (CheckBox cb : boxes)
        {
            if (buttonView == cb.getView())
            {
                // clean up old radio button
                checkedRadioButton.Checked(false);
                // make it clickable again
                checkedRadioButton.getView().setClickable(true);
                // now lets make this one to be a RadioButton
                cb.getView().setClickable(false);
                checkedRadioButton = cb;
                // Raises Changed for the newly checked box only; the box just unchecked gets no
                // event.
                cb.Changed();
            }
        }
    }
}
