/*
 * Application subclass that adds nothing to the platform's default behaviour.
 */
package com.e.KrisshMatka.Utilty;

import android.app.Application;

public class App extends Application {

}
