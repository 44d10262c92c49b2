// Stand-in for App Inventor's component runtime, which no registry serves: a component with a view
package com.google.appinventor.components.runtime;

import android.view.View;

public abstract class AndroidViewComponent implements Component
{
    protected final ComponentContainer container;
    private final View view;

    // The subclass makes the view; it is added to the container at once
    protected AndroidViewComponent(ComponentContainer container, View view)
    {
        this.container = container;
        this.view = view;
        // App Inventor's subclasses call $add themselves, after making the view.
        container.$add(this);
    }

    public View getView()
    {
        return view;
    }
}
