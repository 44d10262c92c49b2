// Stand-in for App Inventor's component runtime, which no registry serves: a horizontal or vertical arrangement
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HVArrangement extends AndroidViewComponent implements ComponentContainer
{
    private final List<Component> children = new ArrayList<>();

    // orientation is LinearLayout.HORIZONTAL or LinearLayout.VERTICAL
    public HVArrangement(ComponentContainer container, int orientation)
    {
        // Takes no scrollable argument, which App Inventor's constructor also takes.
        super(container, new LinearLayout(container.$form()));
        ((LinearLayout) getView()).setOrientation(orientation);
    }

    // The components added to this arrangement, in order
    public List<Component> getChildren()
    {
        return children;
    }

    public Form $form()
    {
        return container.$form();
    }

    public void $add(AndroidViewComponent component)
    {
        children.add(component);
        ((LinearLayout) getView()).addView(component.getView());
    }
}
