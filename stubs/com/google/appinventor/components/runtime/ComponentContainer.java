// Stand-in for App Inventor's component runtime, which no registry serves: what holds components
package com.google.appinventor.components.runtime;

public interface ComponentContainer
{
    Form $form();

    // Shows the component's view in this container
    void $add(AndroidViewComponent component);
}
