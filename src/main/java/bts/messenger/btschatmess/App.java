/*
 * Application class whose startup adds nothing to what its base class's onCreate does.
 */
package bts.messenger.btschatmess;

import com.valtelix.a.MyApp;

public class App extends MyApp {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
