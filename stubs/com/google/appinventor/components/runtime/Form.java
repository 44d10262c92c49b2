// Stand-in for App Inventor's component runtime, which no registry serves: the screen
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

public class Form extends Activity implements Component, ComponentContainer
{
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
    }

    public Form $form()
    {
        return this;
    }

    public void $add(AndroidViewComponent component)
    {
        layout.addView(component.getView());
    }

    public float deviceDensity()
    {
        return getResources().getDisplayMetrics().density;
    }

    // Every event of the screen comes here; a screen overrides it and returns whether it handled
    // the event
    public boolean dispatchEvent(Component component, String eventName, Object... args)
    {
        return false;
    }

    public void ErrorOccurred(Component component, String functionName, int errorNumber, String message)
    {
        if (!dispatchEvent(this, "ErrorOccurred", component, functionName, errorNumber, message))
        {
            // App Inventor logs every error and shows an alert when none handles it; here an
            // unhandled one is only logged.
            Log.e("Form", functionName + ": " + errorNumber + " " + message);
        }
    }
}
