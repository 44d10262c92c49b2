// Stand-in for App Inventor's annotation, which no registry serves: the elements that the extension sets
package com.google.appinventor.components.annotations;

public @interface DesignerProperty
{
    String editorType();
    String defaultValue();
}
