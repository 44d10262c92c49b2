// The host's part: App Inventor itself is not rebuilt, so this screen, run under Robolectric, shows
// the extension at work. Start: mvn -q test -Dtest=Screen1 -Dtap=2,4 (boxes to tap, 1-based, in order)
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.CheckBox;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import de.pelneren.ursai2radiobutton.UrsAI2RadioButtons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Screen1
{
    /**
     * Prints each event in place of blocks: a CheckBox event shows the box's text, and any other
     * event shows the third and fourth arguments, which for ErrorOccurred are the error number and
     * message.
     */
    public static class Screen extends Form
    {
        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args)
        {
            System.out.println("  event " + eventName + " "
                    + (component instanceof CheckBox ? text(component) : args[2] + " " + args[3]));
            // Returning true counts the event as handled, so Form.ErrorOccurred skips its own log
            // line.
            return true;
        }
    }

    /**
     * All boxes in creation order: Red, Green, Blue, Small, Large; a tap value of n picks entry
     * n-1.
     */
    final List<CheckBox> boxes = new ArrayList<>();

    @Test
    public void start()
    {
        // setup() runs onCreate, which makes the root layout that the first arrangement is added
        // to.
        Form form = Robolectric.buildActivity(Screen.class).setup().get();
        HVArrangement arrangement = new HVArrangement(form, LinearLayout.VERTICAL);
        box(arrangement, "Red", false);
        box(arrangement, "Green", true);
        box(arrangement, "Blue", false);
        // Small and Large sit in this sub-layout, which SetLayout reaches because its second
        // argument is true.
        HVArrangement sizes = new HVArrangement(arrangement, LinearLayout.HORIZONTAL);
        box(sizes, "Small", false);
        box(sizes, "Large", false);
        UrsAI2RadioButtons radioButtons = new UrsAI2RadioButtons(form);
        radioButtons.IncreasePaddingLeft(5);
        radioButtons.SetLayout(arrangement, true);
        System.out.println("Version " + radioButtons.Version() + ", SDK " + radioButtons.VersionSDK());
        print();
        // With no tap property, the split yields one empty piece, which the isEmpty check skips;
        // -Dtap=2,4 taps Green, then Small.
        for (String tap : System.getProperty("tap", "").split(","))
        {
            if (!tap.isEmpty())
            {
                System.out.println("tap " + tap);
                View view = boxes.get(Integer.parseInt(tap.trim()) - 1).getView();
                // A down and an up at one point make the view click, but the click is posted to
                // the main looper, so only the idle below runs it before the print.
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                print();
            }
        }
    }

    void box(ComponentContainer container, String text, boolean checked)
    {
        CheckBox box = new CheckBox(container);
        box.Text(text);
        // Only a change from the unchecked start fires the listener, so Green prints a Changed
        // event and Red and Blue print none.
        box.Checked(checked);
        boxes.add(box);
    }

    void print()
    {
        for (CheckBox box : boxes)
        {
            View view = box.getView();
            System.out.println("  " + text(box) + ": checked " + box.Checked() + ", clickable "
                    + view.isClickable() + ", left padding " + view.getPaddingLeft());
        }
    }

    /**
     * Reads the label from the Android view, because the CheckBox here has a Text setter but no
     * getter.
     */
    static CharSequence text(Component box)
    {
        return ((TextView) ((CheckBox) box).getView()).getText();
    }
}
