/*
 * Incoming-call screen. It reads the member from the intent, or uses a fixed default. It shows the
 * member's name and loads the member's icon with Glide over a blurred random wallpaper, and it
 * plays a looping ring. Decline only finishes the screen. Accept forwards the same member to
 * CallActivity and then finishes, so the ring stops in onDestroy and the call screen takes this
 * screen's place in the back stack.
 */
package bts.messenger.btschatmess.callnormal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bts.messenger.btschatmess.Constant;
import bts.messenger.btschatmess.obj.Member;
import bts.messenger.btschatmess.utils.BlurUtils;

import com.bumptech.glide.Glide;
import com.master.btschatmess.R;

import java.util.Random;

public class StartCallActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgInComing;
    ImageView imgEndComing;
    ImageView imgCall;
    MediaPlayer mPlayer;
    TextView tvCall;
    ImageView imgBackground;
    int x;
    /**
     * Kept as a field because onClick needs it later to hand on to the call screen.
     */
    Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_call_whatsapp);
        initViews();
        member = (getIntent() != null && getIntent().getSerializableExtra(Constant.MEMBER) != null) ?
                (Member) getIntent().getSerializableExtra(Constant.MEMBER) : new Member(0, "J-HOPE", R.drawable.jhope, R.drawable.jhope);
        tvCall.setText(member.getName());
        Random rd = new Random();
        // A new index from 0 to length-1 is drawn here, independent of the call screen's draw, so
        // the two screens can show different wallpapers.
        x = rd.nextInt(Constant.wallPaper.length);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                Constant.wallPaper[x]);
        BlurUtils blurUtil = new BlurUtils();
        imgBackground.setImageBitmap(blurUtil.blur(this, bitmap, 10.5f));
        // Glide loads the icon asynchronously, so the picture can appear a moment after the rest
        // of the screen.
        Glide.with(this).load(member.getLinkIcon()).into(imgCall);
        initPlayer();
        imgInComing.setOnClickListener(this);
        imgEndComing.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }

    private void initPlayer() {
        // The ring loops from this point until onDestroy stops and releases it. Both buttons lead
        // there, because both call finish.
        mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ring);
        mPlayer.start();
        mPlayer.setLooping(true);
    }

    private void initViews() {
        imgInComing = findViewById(R.id.img_incoming);
        imgEndComing = findViewById(R.id.img_endcoming);
        imgBackground = findViewById(R.id.img_bg);
        tvCall = findViewById(R.id.tv_call);
        imgCall = findViewById(R.id.img_call);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_endcoming:
                finish();
                break;
            case R.id.img_incoming:
                Intent intent = new Intent(this, CallActivity.class);
                // Passes the member under the same MEMBER key that CallActivity reads, so both
                // screens show the same person.
                intent.putExtra(Constant.MEMBER, member);
                startActivity(intent);
                finish();
                break;
        }
    }
}
