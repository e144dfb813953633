/*
 * Shows a call in progress with one member. The member comes from the intent extra, or from a
 * fixed default when none is given. The background is a randomly chosen wallpaper blurred through
 * BlurUtils. A chronometer counts from the moment the screen opens, and a looping sound plays
 * until the activity is destroyed. Tapping the end button goes through the ad manager's
 * interstitial call and finishes the screen from its callback.
 */
package bts.messenger.btschatmess.callnormal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bts.messenger.btschatmess.Constant;
import bts.messenger.btschatmess.obj.Member;
import bts.messenger.btschatmess.utils.BlurUtils;

import com.master.btschatmess.R;
import com.valtelix.ad.AdManager;

import java.util.Random;

public class CallActivity extends AppCompatActivity implements View.OnClickListener {
    Chronometer simpleChronometer;
    ImageView imgEnd;
    MediaPlayer mPlayer;
    ImageView imgBackground;
    ImageView imgCall;
    TextView tvCall;
    int x;
    AdManager kissAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_whatsapp);
        initViews();
        // Falls back to a built-in default member when the activity is started without the extra,
        // so the getName call below always has a member to read.
        Member member = (getIntent() != null && getIntent().getSerializableExtra(Constant.MEMBER) != null) ?
                (Member) getIntent().getSerializableExtra(Constant.MEMBER) : new Member(0, "J-HOPE", R.drawable.jhope, R.drawable.jhope);
        tvCall.setText(member.getName());
        kissAds = new AdManager(this);
        Random rd = new Random();
        // nextInt returns 0 to length-1, which is 0 to 19 for the twenty wallpapers, so the array
        // index is always in bounds.
        x = rd.nextInt(Constant.wallPaper.length);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                Constant.wallPaper[x]);
        BlurUtils blurUtil = new BlurUtils();
        imgBackground.setImageBitmap(blurUtil.blur(this, bitmap, 10.5f));
        simpleChronometer.start();
        initPlayer();
        imgEnd.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player so the looping sound ends with the screen and the player's
        // resources are freed.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }

    private void initPlayer() {
        // Looping is turned on right after start, so playback repeats until onDestroy stops it.
        mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.boy);
        mPlayer.start();
        mPlayer.setLooping(true);
    }

    private void initViews() {
        imgEnd = findViewById(R.id.img_end);
        simpleChronometer = findViewById(R.id.simpleChronometer);
        imgBackground = findViewById(R.id.img_bg);
        imgCall = findViewById(R.id.img_call);
        tvCall = findViewById(R.id.tv_call);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_end) {
            // finish runs inside the callback, so the screen closes only once the ad manager calls
            // back.
            kissAds.showInterstitial(50, isOpen -> {
                finish();
            });
        }
    }
}
