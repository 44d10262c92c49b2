// Stand-in for App Inventor's component runtime, which no registry serves: what every component is
package com.google.appinventor.components.runtime;

public interface Component
{
}
