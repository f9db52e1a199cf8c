/*
 * Plays one video from a url passed as the "url" extra. initData builds a TxVideoPlayerController,
 * attaches it to the bound NiceVideoPlayer, sets the url and starts playback at creation. onStop
 * releases the player through NiceVideoPlayerManager, and the back control closes the activity.
 */
package com.gartadex.wallpaper.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.net.Api;

public class VideoActivity extends BaseActivity {


    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    String url;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_video_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        initData();
    }

    /**
     * The controller is attached before setUp and start, so its title, image and length are in
     * place when playback begins; a missing extra gives a null url.
     */
    private void initData() {
        url = getIntent().getStringExtra("url");
        niceVideoPlayer.setPlayerType(111);
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        // A fixed length value, the same for every url.
        controller.setLenght(98000);
        controller.setTitle(null);
        controller.setImage(R.drawable.def_img);
        niceVideoPlayer.setController(controller);
        niceVideoPlayer.setUp(url, null);
        niceVideoPlayer.start();


    }


    @Override
    public void onStop() {
        super.onStop();
        // Releases the manager's current player whenever the activity leaves the foreground.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @OnClick({R.id.back_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_click:
                finish();
                break;
        }
    }
}
