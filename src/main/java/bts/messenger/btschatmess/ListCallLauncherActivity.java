/*
 * Launcher screen whose onMain opens the call list and then finishes itself, so Back from the list
 * does not return here.
 */
package bts.messenger.btschatmess;

import android.content.Intent;

import bts.messenger.btschatmess.listcall.ListCallActivity;

import com.valtelix.u.LauncherActivity;

public class ListCallLauncherActivity extends LauncherActivity {
    @Override
    public void onMain() {
        startActivity(new Intent(this, ListCallActivity.class));
        finish();
    }
}
