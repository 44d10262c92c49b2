/*
 * Turns the CheckBoxes of one App Inventor arrangement into a single-choice group that looks like
 * RadioButtons. The constructor builds one RadioButtonGroup and chains a process-wide
 * uncaught-exception handler. SetLayout passes the arrangement to that group, which registers its
 * boxes once. The four padding setters only store values on the group, and those values are read
 * only while boxes are registered, so they must be set before SetLayout to have any effect.
 */
package de.pelneren.ursai2radiobutton;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

@DesignerComponent(version = 1,
        versionName = UrsAI2RadioButtons.VersionName,
        dateBuilt = UrsAI2RadioButtons.DateBuilt,
        description = "AI2 extension RadioButon.",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        helpUrl = "https://radiobutton-help.example/android-AI2-RadioButton.html",
        iconName = "aiwebres/icon.png")
@SimpleObject(external = true)
public class UrsAI2RadioButtons extends AndroidNonvisibleComponent
{
    static final String LOG_TAG = "RADIO";
    static final String VersionName = "1.0.0";
    static final String DateBuilt = "2023-12-22";

    //======================================================================

    final UrsAI2RadioButtons thisInstance = this;

    /**
     * Shared with RadioButtonGroup, which uses it as the Context for its pattern RadioButton and
     * for deviceDensity() when scaling padding.
     */
    Form form;
    Handler handler = new Handler();

    /**
     * One group per component instance, so only the first successful SetLayout call registers
     * boxes and later calls are ignored.
     */
    RadioButtonGroup radioButtonGroup;

    public UrsAI2RadioButtons (ComponentContainer container)
    {
        super(container.$form());
        form = container.$form();
        Log.d(LOG_TAG, "======= UrsAI2RadioButtons " + VersionName);
        radioButtonGroup = new RadioButtonGroup(this);
        // register uncaught-Exception-Handler
        final Thread.UncaughtExceptionHandler earlierHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler( new Thread.UncaughtExceptionHandler(){
            // Set process-wide on every construction: logs, then hands on to the earlier handler.
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                DebugUtil.LogException(throwable);
                // With no earlier default handler, the throwable is only logged here and nothing
                // is passed on.
                if (null != earlierHandler)
                {
                    earlierHandler.uncaughtException(thread, throwable);
                }
            }
        } );
    }

    @SimpleFunction(description =
        "Register the layout for replacing CheckBoxes with RadioButtons.")
    public void SetLayout(AndroidViewComponent layout, boolean IncludeSubLayouts)
    {
        // A null layout also fails instanceof and takes the error branch, so the group never sees
        // null.
        if (layout instanceof HVArrangement)
        {
            radioButtonGroup.setLayout((HVArrangement)layout, IncludeSubLayouts);
        }
        else
        {
            // Reported through the form's error event instead of being thrown, so the app can
            // handle it in blocks.
            form.ErrorOccurred(this, "Layout", 14501, "'Layout' is not a layout component.");
        }
    }

    // ============= PROPERTIES ===================
    // ============ READ ONLY ======================


    @SimpleProperty(description = "Returns the component's version name.")
    public String Version ()
    {
        // Same constant as the designer annotation's versionName, so the two cannot differ.
        return VersionName;
    }

    @SimpleProperty(description = "Returns running Android SDK version.")
    public int VersionSDK()
    {
        // Reports the device's runtime API level, not the level the extension was built against.
        return Build.VERSION.SDK_INT;
    }


    @DesignerProperty(editorType =
            "non_negative_integer", defaultValue = "0")
    @SimpleProperty(description = "Increases the left padding of all RadioButtons.", userVisible = false)
    public void IncreasePaddingLeft(int padding) {
        // Taken as density-independent units: at registration it is multiplied by deviceDensity()
        // and truncated, then added to the box's existing padding. For example, 8 at density 2.75
        // adds 22 pixels.
        radioButtonGroup.increasePaddingLeft = padding;
    }

    @DesignerProperty(editorType =
            "non_negative_integer", defaultValue = "0")
    @SimpleProperty(description = "Increases the top padding of all RadioButtons.", userVisible = false)
    public void IncreasePaddingTop(int padding) {
        // Scaled and added the same way as the left padding, and only for boxes registered after
        // it is set.
        radioButtonGroup.increasePaddingTop = padding;
    }

    @DesignerProperty(editorType =
            "non_negative_integer", defaultValue = "0")
    @SimpleProperty(description = "Increases the right padding of all RadioButtons.", userVisible = false)
    public void IncreasePaddingRight(int padding) {
        // Scaled and added the same way as the left padding, and only for boxes registered after
        // it is set.
        radioButtonGroup.increasePaddingRight = padding;
    }

    @DesignerProperty(editorType =
            "non_negative_integer", defaultValue = "0")
    @SimpleProperty(description = "Increases the bottom padding of all RadioButtons.", userVisible = false)
    public void IncreasePaddingBottom(int padding) {
        // Scaled and added the same way as the left padding, and only for boxes registered after
        // it is set.
        radioButtonGroup.increasePaddingBottom = padding;
    }
}
