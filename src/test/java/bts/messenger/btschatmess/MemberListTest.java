/*
 * Checks ListCallActivity and the screens it opens: the seven member rows against
 * MemberCall.getData, the chat Intent a tap starts, the rate button's store link and the wallpaper
 * grid. Each tap is checked through the Intent it starts rather than by running the target. The
 * one exception is WallPaperActivity, which is built from its Intent so a wallpaper can actually
 * be set.
 */
package bts.messenger.btschatmess;

import static bts.messenger.btschatmess.AppHost.nextStarted;
import static bts.messenger.btschatmess.AppHost.sampleConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bts.messenger.btschatmess.listcall.ListCallActivity;
import bts.messenger.btschatmess.listcall.MemberCall;
import bts.messenger.btschatmess.message.MessageActivity;
import bts.messenger.btschatmess.obj.Member;
import bts.messenger.btschatmess.wallpaper.WallPaperActivity;

import com.master.btschatmess.R;
import com.valtelix.h.PrefKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The 2000dp height lets the RecyclerView lay out all seven rows, since getChildCount only counts
 * rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MemberListTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own set-up activity.
     */
    private final ListCallActivity list = Robolectric.buildActivity(ListCallActivity.class).setup().get();

    @Test
    public void showsTheSevenMembersAndTapOpensTheirChat() {
        RecyclerView rvPower = list.findViewById(R.id.rv_power);
        List<MemberCall> members = MemberCall.getData();
        assertEquals(7, rvPower.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(members.get(i).getNameMember(), ((TextView) rvPower.getChildAt(i).findViewById(R.id.tv_power)).getText().toString());
            ImageView image = rvPower.getChildAt(i).findViewById(R.id.img_power);
            // The row's drawable must come from the same resource id as the member's image.
            assertEquals(members.get(i).getImageMember(), shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // No config is stored in this test, so no ad view is added.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.ads)).getChildCount());

        // The third row, at index 2, must carry JHope.
        rvPower.getChildAt(2).performClick();
        Intent chat = nextStarted();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("JHope", ((Member) chat.getSerializableExtra(Constant.MEMBER)).getName());
    }

    @Test
    public void withAdsOnTheMembersStillShowAndTapOpensTheirChat() throws Exception {
        // list ran onCreate before this config existed, so a second activity is built to read it.
        PrefKt.setData(list, "CONFIG_ADS", sampleConfig().replace("\"isShowAds\": false", "\"isShowAds\": true"));
        RecyclerView rvPower = Robolectric.buildActivity(ListCallActivity.class).setup().get().findViewById(R.id.rv_power);
        assertEquals(7, rvPower.getChildCount());

        rvPower.getChildAt(6).performClick();
        assertEquals("SUGA", ((Member) nextStarted().getSerializableExtra(Constant.MEMBER)).getName());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        list.findViewById(R.id.img_rate).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // rateApp passes the app's own package name to the store link.
        assertEquals("market://details?id=" + list.getPackageName(), store.getDataString());
    }

    @Test
    public void tappedWallpaperBecomesThePhonesWallpaper() {
        list.findViewById(R.id.img_wallpaper).performClick();
        WallPaperActivity wallpapers = Robolectric.buildActivity(WallPaperActivity.class, nextStarted()).setup().get();
        ViewGroup grid = wallpapers.findViewById(R.id.grid_wallpaper);
        assertEquals(20, grid.getChildCount());
        for (int i = 0; i < 20; i++) {
            // Each picture's right edge stays within the screen, because the column width is the
            // screen width split by the column count.
            assertTrue(grid.getChildAt(i).getRight() <= wallpapers.getResources().getDisplayMetrics().widthPixels);
        }

        // The test expects index 19, the last of the 20 pictures, to be wp_20.
        grid.getChildAt(19).performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(wallpapers)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        int wp20 = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.wp_20).getPixel(0, 0);
        assertEquals(wp20, set.getPixel(0, 0));
        // wp and wp_20 differ at the top-left pixel, so the check above tells them apart.
        assertNotEquals(BitmapFactory.decodeResource(wallpapers.getResources(), R.drawable.wp).getPixel(0, 0), wp20);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }
}
