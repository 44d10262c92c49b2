// Stand-in for App Inventor's component runtime, which no registry serves: the CheckBox component
package com.google.appinventor.components.runtime;

public class CheckBox extends AndroidViewComponent
{
    public CheckBox(ComponentContainer container)
    {
        super(container, new android.widget.CheckBox(container.$form()));
        ((android.widget.CheckBox) getView()).setOnCheckedChangeListener((button, isChecked) -> Changed());
    }

    public boolean Checked()
    {
        return ((android.widget.CheckBox) getView()).isChecked();
    }

    public void Checked(boolean checked)
    {
        ((android.widget.CheckBox) getView()).setChecked(checked);
    }

    // Raises the Changed event on the screen
    public void Changed()
    {
        // Calls the screen directly; App Inventor raises it through EventDispatcher.
        container.$form().dispatchEvent(this, "Changed");
    }

    public void Text(String text)
    {
        ((android.widget.CheckBox) getView()).setText(text);
    }
}
