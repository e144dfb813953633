/*
 * Robolectric tests drive the incoming-call and in-call screens through setup, clicks and destroy.
 * They check the member's name, a bitmap background, a looping MediaPlayer, and what each button
 * finishes or starts. Both screens read the member from the Constant.MEMBER extra built by
 * withMember, and show "J-HOPE" when the intent has none. The last test checks BlurUtils on a hard
 * black-to-white edge.
 */
package bts.messenger.btschatmess.callnormal;

import static bts.messenger.btschatmess.AppHost.idleUntil;
import static bts.messenger.btschatmess.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import bts.messenger.btschatmess.AppHost;
import bts.messenger.btschatmess.Constant;
import bts.messenger.btschatmess.obj.Member;
import bts.messenger.btschatmess.utils.BlurUtils;

import com.master.btschatmess.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * JUnit runs this before each test, so AppHost.registerMedia has run before any screen in the
     * test body is built.
     */
    @Before
    public void registerMedia() {
        AppHost.registerMedia();
    }

    /**
     * Builds the launch intent for either screen with member "V". The tests later find that name
     * in tv_call and in the intent handed on to CallActivity.
     */
    private static Intent withMember(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(Constant.MEMBER, new Member(4, "V", R.drawable.v, R.drawable.v));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Passes only when the shadow state is STARTED and looping is on, so a player that was
     * prepared but never started fails here.
     */
    private static void assertPlaysLooping(android.media.MediaPlayer player) {
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
    }

    @Test
    public void incomingCallRingsAndAnswerHandsMemberOnAndStopsRing() throws Exception {
        ActivityController<StartCallActivity> controller = Robolectric.buildActivity(StartCallActivity.class, withMember(StartCallActivity.class)).setup();
        StartCallActivity incoming = controller.get();
        assertEquals("V", text(incoming.findViewById(R.id.tv_call)));
        assertTrue(((ImageView) incoming.findViewById(R.id.img_bg)).getDrawable() instanceof BitmapDrawable);
        ImageView imgCall = incoming.findViewById(R.id.img_call);
        // img_call is awaited through idleUntil rather than read straight after setup, and the
        // player is checked only after that wait.
        idleUntil(() -> imgCall.getDrawable() != null);
        assertPlaysLooping(incoming.mPlayer);

        // One click on answer is expected both to start CallActivity with the same member and to
        // finish this screen.
        incoming.findViewById(R.id.img_incoming).performClick();
        Intent call = nextStarted();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("V", ((Member) call.getSerializableExtra(Constant.MEMBER)).getName());
        assertTrue(incoming.isFinishing());
        // END is the state ShadowMediaPlayer reports after release(), so destroying the screen is
        // what frees the ring; mPlayer stays readable afterwards.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(incoming.mPlayer).getState());
    }

    @Test
    public void declineClosesIncomingCallOfDefaultMember() {
        StartCallActivity incoming = Robolectric.buildActivity(StartCallActivity.class).setup().get();
        assertEquals("J-HOPE", text(incoming.findViewById(R.id.tv_call)));
        incoming.findViewById(R.id.img_endcoming).performClick();
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void callRunsClockAndSoundUntilEnded() {
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, withMember(CallActivity.class)).setup();
        CallActivity call = controller.get();
        assertEquals("V", text(call.findViewById(R.id.tv_call)));
        assertTrue(((ImageView) call.findViewById(R.id.img_bg)).getDrawable() instanceof BitmapDrawable);
        assertPlaysLooping(call.mPlayer);
        // the host never shows the window, so the clock is seen started rather than ticking
        assertTrue(ReflectionHelpers.<Boolean>getField(call.findViewById(R.id.simpleChronometer), "mStarted"));

        // Ending the call finishes the screen, and the destroy that follows moves the player to
        // END.
        call.findViewById(R.id.img_end).performClick();
        assertTrue(call.isFinishing());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(call.mPlayer).getState());
    }

    @Test
    public void callWithoutMemberShowsDefault() {
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        assertEquals("J-HOPE", text(call.findViewById(R.id.tv_call)));
    }

    @Test
    public void blurSpreadsAnEdgeAndKeepsFlatAreas() {
        // A 40 by 4 image, black in columns 0 to 19 and white in 20 to 39, so the only edge lies
        // between columns 19 and 20.
        Bitmap image = Bitmap.createBitmap(40, 4, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 4; y++) {
                image.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        // With radius 10.5, column 0 lies twenty columns from the first white one, and the test
        // expects it to stay pure black. Column 39 must stay pure white, and column 19 beside the
        // edge must turn a grey whose red is strictly between 0 and 255.
        Bitmap blurred = new BlurUtils().blur(RuntimeEnvironment.getApplication(), image, 10.5f);
        assertEquals(Color.BLACK, blurred.getPixel(0, 1));
        assertEquals(Color.WHITE, blurred.getPixel(39, 1));
        int edge = Color.red(blurred.getPixel(19, 1));
        assertTrue(edge > 0 && edge < 255);
        // The source's column 19 is still black, so blur writes its result to another bitmap
        // instead of changing the input.
        assertEquals(Color.BLACK, image.getPixel(19, 1));
    }
}
