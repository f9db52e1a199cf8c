/*
 * One test follows the video-teaching tab from the list to the detail screen, collecting a video,
 * playing its second episode and showing the collected video under history. The lists and detail
 * fields fill asynchronously from the fake server, so each check polls with waitFor. A Robolectric
 * media player, with its info registered for the episode URL, lets the test see the data source
 * and the STARTED state.
 */
package com.gartadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.activitys.VideoActivity;
import com.gartadex.wallpaper.activitys.VideoDetailActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

public class VideoTeachTest extends AppTestBase {

    @Test
    public void teachTabListsDetailCollectsPlaysAndShowsHistory() {
        MainActivity main = launchToMain();
        click(main, R.id.teach_rb);
        final RecyclerView list = main.findViewById(R.id.data_recy);
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The list fills asynchronously, so the test waits for the count instead of
                // reading it once.
                return list.getAdapter().getItemCount() == 10; // pages 1 and 2
            }
        });
        final RecyclerView history = main.findViewById(R.id.history_recy);
        assertEquals(0, history.getAdapter().getItemCount());

        clickItem(list, 7); // never the first item, whichever page answered first
        // peekNextStartedActivity leaves the intent on the queue for follow to open.
        String id = shadowOf(main).peekNextStartedActivity().getStringExtra("broatcastId");
        VideoDetailActivity detail = follow(main, VideoDetailActivity.class);
        final TextView title = detail.findViewById(R.id.title_tv);
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return title.length() > 0;
            }
        });
        // The synopsis starts with the title followed by a full-width colon.
        assertTrue(((TextView) detail.findViewById(R.id.synopsis_tv)).getText().toString().startsWith(title.getText() + "："));
        RecyclerView episodes = detail.findViewById(R.id.recycler_view);
        assertTrue(episodes.getAdapter().getItemCount() >= 2);

        click(detail, R.id.collect_cb);
        // Each click toggles the id in the stored history JSON: on, then off, then on again, so
        // one entry is left for the history list later.
        assertEquals("{\"historyIdList\":[\"" + id + "\"]}", SPUtil.getString(detail, "history", "history_key"));
        click(detail, R.id.collect_cb);
        assertEquals("{\"historyIdList\":[]}", SPUtil.getString(detail, "history", "history_key"));
        click(detail, R.id.collect_cb);

        String url = "https://media.example/video/" + id + "-2.mp4";
        // The episode URL is registered as a 98000 ms clip that is ready with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(98000, 0));
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The listener captures the shadow of the player that the video screen creates, so its
        // data source and state can be checked.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadow) {
                player[0] = shadow;
            }
        });
        clickItem(episodes, 1);
        // Row 1 is the second episode, labelled "第2集".
        assertEquals("第2集", ((TextView) episodes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_tv)).getText().toString());
        // The video screen is built from the intent that the detail screen started.
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return player[0].getState() == ShadowMediaPlayer.State.STARTED;
            }
        });
        video.pause().stop();
        // After the screen is paused and stopped, the player manager no longer holds a current
        // player.
        assertNull(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        click(video.get(), R.id.back_click);
        assertTrue(video.get().isFinishing());

        click(detail, R.id.back_click);
        reenter(main); // refreshes both lists
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // History holds the one collected video, and the list is back to its 10 items
                // after the refresh.
                return history.getAdapter().getItemCount() == 1 && list.getAdapter().getItemCount() == 10;
            }
        });
        clickItem(history, 0);
        // Tapping the history row opens the detail screen for the same id that was collected.
        assertEquals(id, shadowOf(main).getNextStartedActivity().getStringExtra("broatcastId"));
    }
}
