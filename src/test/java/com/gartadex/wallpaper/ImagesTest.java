/*
 * Robolectric tests that drive the app through its main screens against the local server
 * replacement. They check adapter item counts, started intents and stored values against fixed
 * expectations from the served data. Three tests set the server's mi_status switch before
 * launching; the purchase test does not, and meets the pay screen instead.
 */
package com.gartadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.activitys.CollectActivity;
import com.gartadex.wallpaper.activitys.ImageDetailActivity;
import com.gartadex.wallpaper.activitys.ImageManagerActivity;
import com.gartadex.wallpaper.activitys.PayActivity;
import com.gartadex.wallpaper.activitys.PhotosActivity;
import com.gartadex.wallpaper.activitys.SummarizingActivity;
import com.gartadex.wallpaper.fragments.NewestFragment;
import com.gartadex.wallpaper.fragments.VideoFragment;
import com.gartadex.wallpaper.utils.ServerJudge;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.function.BooleanSupplier;

public class ImagesTest extends AppTestBase {

    /**
     * Finds a fragment of the given type among the activity's fragments and one level of their
     * children, then returns its view.
     */
    private static View fragmentView(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return child.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Polls in 100 ms steps of looper time until findViewById finds the id, failing after
     * waitFor's 15 s.
     */
    private static void waitForView(final MainActivity main, final int id) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                idleFor(100);
                return main.findViewById(id) != null;
            }
        });
    }

    @Test
    public void recommendPageOpensPhotosAndTheFourCategories() {
        server.setSwitch("mi_status", "0"); // this test's own switch opens the gate
        MainActivity main = launchToMain();
        waitForView(main, R.id.leftRecyclerView);
        RecyclerView left = main.findViewById(R.id.leftRecyclerView);
        // 13 positions, counting the header at position 0.
        assertEquals(13, left.getAdapter().getItemCount());
        // Scrolling to position 0 and laying it out makes its holder exist for the lookup on the
        // next line.
        clickItem(left, 0);
        left.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemClick).performClick();
        PhotosActivity photos = follow(main, PhotosActivity.class);
        assertEquals(11, ((RecyclerView) photos.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        int[] buttons = {R.id.headClick, R.id.expressionClick, R.id.wallpaperClick, R.id.backgroundClick};
        String[] titles = {"头像", "表情包", "壁纸", "聊天背景"};
        for (int i = 0; i < 4; i++) {
            // The four category buttons each open the image grid, whose title must match the
            // titles array in the same order.
            main.findViewById(buttons[i]).performClick();
            ImageManagerActivity grid = follow(main, ImageManagerActivity.class);
            assertEquals(titles[i], ((TextView) grid.findViewById(R.id.titleName)).getText().toString());
            assertTrue(((RecyclerView) grid.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        }
        // below the header, the first left item opens that very image
        clickItem(left, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("https://vip1.loli.net/2020/04/30/QzpW8Y2HXP7FclO.jpg", detail.getStringExtra("IMGURL"));
    }

    @Test
    public void newestPageSwitchesCategoriesAndOpensSummaries() {
        server.setSwitch("mi_status", "0");
        MainActivity main = launchToMain();
        waitForView(main, R.id.leftRecyclerView);
        androidx.viewpager2.widget.ViewPager2 pager = main.findViewById(R.id.viewPager2);
        pager.setCurrentItem(1, false);
        waitForView(main, R.id.bgClick);
        View page = fragmentView(main, NewestFragment.class);
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // Each category switch must show in the grid's count at once, with no looper run between
        // the click and the check.
        assertEquals(58, grid.getAdapter().getItemCount());
        page.findViewById(R.id.expressionClick).performClick();
        assertEquals(64, grid.getAdapter().getItemCount());
        page.findViewById(R.id.bgClick).performClick();
        assertEquals(19, grid.getAdapter().getItemCount());
        clickItem(grid, 1);
        assertEquals("https://vip1.loli.net/2020/04/30/i5E4VD1GNX8gW7A.jpg",
                shadowOf(main).getNextStartedActivity().getStringExtra("IMGURL"));

        int[] heads = {R.id.loversHeadClick, R.id.petHeadClick, R.id.natureHeadClick};
        // Expected grid sizes of the summary screens opened by the matching buttons in heads.
        int[] counts = {62, 24, 32};
        for (int i = 0; i < 3; i++) {
            page.findViewById(heads[i]).performClick();
            SummarizingActivity summary = follow(main, SummarizingActivity.class);
            assertEquals(counts[i], ((RecyclerView) summary.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }

    /**
     * Switches to the video tab and returns that tab's grid; the extra idle gives the fragment a
     * view before requireView is called.
     */
    private static RecyclerView videoGrid(MainActivity main) {
        click(main, R.id.video_rb);
        idleFor(0);
        return fragmentView(main, VideoFragment.class).findViewById(R.id.recyclerView);
    }

    @Test
    public void gateAsksThePurchaseWhichStaysUnpaidUntilTheUserIsPaid() {
        MainActivity main = launchToMain();
        // Logs in first so that later payment acts for the demo user, and waits for the login
        // screen to close.
        waitForFinish(login(main, "demo123"));
        waitForView(main, R.id.leftRecyclerView);
        // Here the first recommended image opens the purchase screen instead of the detail screen.
        clickItem((RecyclerView) main.findViewById(R.id.leftRecyclerView), 1);
        follow(main, PayActivity.class);
        RecyclerView grid = videoGrid(main);
        assertEquals(74, grid.getAdapter().getItemCount());
        clickItem(grid, 3);
        PayActivity pay = follow(main, PayActivity.class);
        click(pay, R.id.pay_btn);
        // The purchase does not complete, so the stored pay status stays at its default of "0".
        waitForToast("支付未完成");
        assertEquals("0", ServerJudge.INSTANCE.getPayStatus(main));

        ServerJudge.INSTANCE.setComStatus(main, "0");
        ServerJudge.INSTANCE.setVersion(main, 5); // newer server version: pay status decides
        clickItem(grid, 3);
        // Still the purchase screen, because the stored pay status is still "0".
        follow(main, PayActivity.class);

        server.markPaid("demo"); // this test's own call; then log out and in again
        click(main, R.id.mine_rb);
        click(main, R.id.out_click);
        MainActivity again = follow(main, MainActivity.class);
        waitForFinish(login(again, "demo123"));
        clickItem(videoGrid(again), 3);
        // Once the user is paid, item 3 starts a screen whose DRAWINT extra is that item's raw
        // resource.
        assertEquals(R.raw.qinglv_tab_3, shadowOf(again).getNextStartedActivity().getIntExtra("DRAWINT", 0));
    }

    @Test
    public void detailTogglesBarsSavesSharesAndLikes() throws Exception {
        server.setSwitch("mi_status", "0");
        MainActivity main = launchToMain();
        clickItem(videoGrid(main), 5);
        ImageDetailActivity detail = follow(main, ImageDetailActivity.class);

        // The first tap on the image shows the bars, and the second hides them again.
        click(detail, R.id.imgClick);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottConstraintLayout).getVisibility());
        click(detail, R.id.imgClick);
        assertEquals(View.GONE, detail.findViewById(R.id.topConstraintLayout).getVisibility());

        click(detail, R.id.downloadClick);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast text is a fixed prefix followed by the saved path, so the path is cut out of
        // it.
        File saved = new File(toast.substring("已保存至".length()));
        assertEquals(detail.getExternalCacheDir(), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            // FF D8 is the JPEG start-of-image marker, showing that the file was written as a
            // JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        click(detail, R.id.shareClick);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.gartadex.wallpaper.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(saved.getName()));

        CheckBox like = detail.findViewById(R.id.likeClick);
        // Checking like adds the image to the stored liked list that CollectActivity shows.
        like.setChecked(true);
        CollectActivity.Companion.startActivity(main); // the mine tab's 我喜欢 row
        CollectActivity collect = follow(main, CollectActivity.class);
        assertEquals(1, ((RecyclerView) collect.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        like.setChecked(false);
        // Unchecking removes it again, leaving the stored list empty, written as [].
        assertEquals("[]", SPUtil.getString(main, "save_location", "save_location_key"));
    }
}
