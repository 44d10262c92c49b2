/*
 * Checks under Robolectric how UrsAI2RadioButtons turns App Inventor CheckBoxes into one radio
 * group. Each test adds boxes to arrangements through box and calls SetLayout on the extension. It
 * then taps a box with tap or sets Checked from code. Finally it asserts checked state,
 * clickability, padding, the check-mark resource and the events that Screen recorded. JUnit makes
 * a new instance per test, so form and outer start fresh each time.
 */
package de.pelneren.ursai2radiobutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.appinventor.components.runtime.CheckBox;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UrsAI2RadioButtonsTest
{
    public static class Screen extends Form
    {
        /**
         * Events in arrival order, as "name text" for a CheckBox or "name number message" for
         * ErrorOccurred; assertions compare the whole list.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args)
        {
            events.add(eventName + " " + (component instanceof CheckBox
                    ? ((TextView) ((CheckBox) component).getView()).getText() : args[2] + " " + args[3]));
            return true;
        }
    }

    /**
     * Must come before outer, since setup() runs onCreate and so creates the root layout that
     * outer is added to.
     */
    final Screen form = Robolectric.buildActivity(Screen.class).setup().get();
    final HVArrangement outer = new HVArrangement(form, LinearLayout.VERTICAL);

    CheckBox box(ComponentContainer container, String text, boolean checked)
    {
        CheckBox box = new CheckBox(container);
        box.Text(text);
        box.Checked(checked);
        return box;
    }

    // The resource that the box's check mark was loaded from
    static int mark(View view)
    {
        // Robolectric's shadow drawable keeps the resource id it was loaded from, so equal ids
        // mean the same kind of mark.
        return Shadows.shadowOf(((CompoundButton) view).getButtonDrawable()).getCreatedFromResId();
    }

    static void tap(CheckBox box)
    {
        View view = box.getView();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The click is posted on ACTION_UP, so the looper must idle before the assertions can see
        // the toggle.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void constructionInstallsHandlerThatLogsUncaughtThrowables()
    {
        Throwable[] handed = new Throwable[1];
        // A handler installed before construction lets the test check that the extension's handler
        // still passes the throwable on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handed[0] = throwable);
        new UrsAI2RadioButtons(form);
        Throwable thrown = new IllegalStateException("lost");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), thrown);
        // The newest log entry with tag RADIO must be an error that carries the very same
        // throwable.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RADIO");
        assertEquals(Log.ERROR, logs.get(logs.size() - 1).type);
        assertSame(thrown, logs.get(logs.size() - 1).throwable);
        assertSame(thrown, handed[0]);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void setLayoutTurnsBoxesIntoOneRadioGroupOnce()
    {
        CheckBox a = box(outer, "A", false);
        CheckBox b = box(outer, "B", true);
        CheckBox c = box(outer, "C", true);
        View view = a.getView();
        int left = view.getPaddingLeft(), top = view.getPaddingTop();
        int right = view.getPaddingRight(), bottom = view.getPaddingBottom();
        UrsAI2RadioButtons radioButtons = new UrsAI2RadioButtons(form);
        radioButtons.IncreasePaddingLeft(5);
        radioButtons.IncreasePaddingTop(1);
        radioButtons.IncreasePaddingRight(2);
        radioButtons.IncreasePaddingBottom(3);
        radioButtons.SetLayout(outer, false);
        // The second SetLayout, after a further 50, must leave padding unchanged, so boxes already
        // in the group are not processed again.
        radioButtons.IncreasePaddingLeft(50);
        radioButtons.SetLayout(outer, false);

        // A fresh RadioButton supplies the resource id of the platform's radio mark.
        int radio = mark(new RadioButton(form));
        for (CheckBox box : List.of(a, b, c))
        {
            assertEquals(radio, mark(box.getView()));
            assertEquals(left + 7, box.getView().getPaddingLeft());
            assertEquals(top + 1, box.getView().getPaddingTop());
            assertEquals(right + 3, box.getView().getPaddingRight());
            assertEquals(bottom + 4, box.getView().getPaddingBottom());
        }
        // B and C both start checked, and only the first, B, stays checked; the checked box
        // becomes unclickable, so a tap cannot uncheck it.
        assertFalse(a.Checked());
        assertTrue(b.Checked());
        assertFalse(c.Checked());
        assertFalse(b.getView().isClickable());
        assertTrue(c.getView().isClickable());
    }

    @Test
    public void setLayoutWithoutArrangementReportsErrorAndRegistersNothing()
    {
        CheckBox a = box(outer, "A", false);
        CheckBox b = box(outer, "B", false);
        UrsAI2RadioButtons radioButtons = new UrsAI2RadioButtons(form);
        radioButtons.SetLayout(a, false);
        radioButtons.SetLayout(null, false);
        // A CheckBox and null both raise error 14501 through Form.ErrorOccurred and leave A
        // unchanged.
        String error = "ErrorOccurred 14501 'Layout' is not a layout component.";
        assertEquals(List.of(error, error), form.events);
        assertFalse(a.Checked());

        // With no box checked, the first in the layout, A, becomes checked and unclickable.
        radioButtons.SetLayout(outer, false);
        assertTrue(a.Checked());
        assertFalse(a.getView().isClickable());
        assertFalse(b.Checked());
    }

    @Test
    public void anotherBoxCheckedByTapOrBlocksTakesOverTheGroup()
    {
        CheckBox a = box(outer, "A", true);
        CheckBox b = box(outer, "B", false);
        new UrsAI2RadioButtons(form).SetLayout(outer, false);
        // Drops the Changed A that box raised while checking A during setup, so only the later
        // actions are compared.
        form.events.clear();

        tap(b);
        assertFalse(a.Checked());
        assertTrue(a.getView().isClickable());
        assertTrue(b.Checked());
        assertFalse(b.getView().isClickable());
        // Tapping the checked, unclickable B again leaves it checked.
        tap(b);
        assertTrue(b.Checked());

        a.Checked(true);
        assertFalse(b.Checked());
        assertTrue(b.getView().isClickable());
        assertFalse(a.getView().isClickable());
        // One Changed event per action is expected: the box that gets unchecked raises none.
        assertEquals(List.of("Changed B", "Changed A"), form.events);
    }

    @Test
    public void nestedBoxesJoinOnlyWithIncludeSubLayouts()
    {
        // Runs once with sub-layouts included and once without, each time with a fresh layout and
        // extension.
        for (boolean include : new boolean[] {true, false})
        {
            HVArrangement layout = new HVArrangement(form, LinearLayout.VERTICAL);
            CheckBox a = box(layout, "A", true);
            CheckBox b = box(new HVArrangement(layout, LinearLayout.HORIZONTAL), "B", false);
            int plain = mark(b.getView());
            UrsAI2RadioButtons radioButtons = new UrsAI2RadioButtons(form);
            radioButtons.IncreasePaddingLeft(5);
            radioButtons.SetLayout(layout, include);
            tap(b);
            // With include, B gets A's mark and 5 pixels of padding, and tapping it unchecks A;
            // without it, B keeps its plain mark and A stays checked.
            assertEquals(include ? mark(a.getView()) : plain, mark(b.getView()));
            assertEquals(include ? 5 : 0, b.getView().getPaddingLeft());
            assertEquals(!include, a.Checked());
            assertTrue(b.Checked());
        }
    }
}
