/*
 * Home list of members. It shows a banner ad and fills a vertical RecyclerView through
 * ListCallAdapter. A row tap goes through the ad manager's interstitial and, from its callback,
 * opens MessageActivity with the chosen member. The wallpaper icon opens WallPaperActivity, and
 * the rate icon hands off to AppUtils.rateApp.
 */
package bts.messenger.btschatmess.listcall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bts.messenger.btschatmess.Constant;
import bts.messenger.btschatmess.message.MessageActivity;
import bts.messenger.btschatmess.obj.Member;
import bts.messenger.btschatmess.wallpaper.WallPaperActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.master.btschatmess.R;
import com.valtelix.ad.AdManager;
import com.valtelix.h.AppUtils;
import com.valtelix.i.ConfigADS;

public class ListCallActivity extends AppCompatActivity implements ListCallAdapter.OnClickItem, View.OnClickListener {

    private RecyclerView rvPower;
    private ListCallAdapter listCallAdapter;
    private ImageView imgRate;
    private ImageView imgWallpaper;
    private LinearLayoutManager layoutManager;
    private LottieAnimationView giftAnim;
    private RelativeLayout rlAds;
    private AdManager ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_call);
        imgWallpaper = findViewById(R.id.img_wallpaper);
        imgRate = findViewById(R.id.img_rate);
        rvPower = findViewById(R.id.rv_power);
        rlAds = findViewById(R.id.ads);
        ads = new AdManager(this);
        ads.showBanner(rlAds, ConfigADS.Size.BANNER);
        // The method reference fulfils the adapter's OnClickItem interface, so each row tap comes
        // back into setOnClickItem with that row's member.
        listCallAdapter = new ListCallAdapter(this::setOnClickItem);
        // reverseLayout is false, which keeps the first member of the list at the top of the
        // screen.
        layoutManager = new LinearLayoutManager(ListCallActivity.this, RecyclerView.VERTICAL, false);
        rvPower.setLayoutManager(layoutManager);
        rvPower.setAdapter(listCallAdapter);
        // Both icons share one onClick handler, which tells them apart by view id.
        imgRate.setOnClickListener(this::onClick);
        imgWallpaper.setOnClickListener(this::onClick);
    }

    @Override
    public void setOnClickItem(Member member) {
        // The message screen starts inside the callback, so navigation waits until the ad manager
        // calls back. This activity is not finished, so Back returns to the list.
        ads.showInterstitial(50, isOpen -> {
            Intent intent = new Intent(this, MessageActivity.class);
            intent.putExtra(Constant.MEMBER, member);
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_wallpaper:
                startActivity(new Intent(this, WallPaperActivity.class));
                break;
            case R.id.img_rate:
                AppUtils.rateApp(this);
                break;
        }
    }
}
