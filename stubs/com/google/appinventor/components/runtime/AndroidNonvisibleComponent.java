// Stand-in for App Inventor's component runtime, which no registry serves: a component without a view
package com.google.appinventor.components.runtime;

public abstract class AndroidNonvisibleComponent implements Component
{
    protected final Form form;

    protected AndroidNonvisibleComponent(Form form)
    {
        this.form = form;
    }
}
