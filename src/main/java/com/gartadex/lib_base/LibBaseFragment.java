/*
 * Base fragment that inflates a subclass's layout, binds its views with ButterKnife, builds a
 * network helper and then loads data either at once or lazily. onAttach picks up optional
 * callbacks from the host activity. onCreateView inflates, binds, creates the api once and
 * schedules the title bar resize. It then calls loadData directly, or lazyLoad when the host's
 * lazy-load listener asks for it. Lazy loading needs two flags, view created and visible to the
 * user, which onCreateView and setUserVisibleHint set in either order. onPause hides the api's
 * progress, and onDestroyView unbinds the views and cancels OkGo requests tagged with the context.
 */
package com.gartadex.lib_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.gartadex.lib_base.funinterfaces.FragmentLazyLoadListener;
import com.gartadex.lib_base.funinterfaces.FragmentListener;
import com.gartadex.lib_base.funinterfaces.FragmentLogoutListener;
import com.gartadex.lib_base.net.LibApi;
import com.gartadex.lib_base.utils.StatusBarUtils;

public abstract class LibBaseFragment extends Fragment {
    public Context mContext;
    public LibApi api;

    public FragmentListener fragmentListener;
    public FragmentLazyLoadListener fragmentLazyLoadListener;
    public FragmentLogoutListener fragmentLogout;

    private Unbinder unbinder;
    private View view;
    private boolean isViewCreated; // 界面是否已创建完成
    private boolean isUIVisible;// 是否可见状态
    private TextView titleTv;
    private ImageView back;
    private String title;

    public String getTitle() {
        return title;
    }


    @Override
    public void onAttach(Activity activity) {
        // Each cast is tried on its own and its ClassCastException is swallowed, so a host that
        // implements only some of the three interfaces leaves the other fields null.
        try {
            fragmentListener = (FragmentListener) activity;
        } catch (Exception e) {

        }
        try {
            fragmentLazyLoadListener = (FragmentLazyLoadListener) activity;
        } catch (Exception e) {

        }
        try {
            fragmentLogout = (FragmentLogoutListener) activity;
        } catch (Exception e) {

        }
        // mContext is the host activity; it is used later as the OkGo cancel tag and for the
        // status bar height and colours.
        mContext = activity;
        super.onAttach(activity);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int resId = getLayoutId();
        // A layout id of 0 returns null with nothing bound, no api built and no loading started.
        if (resId != 0) {
            view = inflater.inflate(resId, container, false);
            unbinder = ButterKnife.bind(this, view);
            /**
             * 配置全局网络请求
             */
            if (api == null) {
                api = onLibApiCreate();
            }
            //状态栏
            initTitleLayout();

            isViewCreated = true;

            // Without a lazy-load listener, or when it answers false, loadData runs here inside
            // onCreateView, before viewCreated; otherwise lazyLoad loads only if the fragment was
            // already marked visible.
            if (fragmentLazyLoadListener != null && fragmentLazyLoadListener.isUseLazyLoad()) {
                lazyLoad();
            } else {
                loadData();
            }
            return view;
        }
        return null;
    }

    public abstract int getLayoutId();

    public abstract LibApi onLibApiCreate();

    @Override
    public void onPause() {
        super.onPause();

        if (api != null) {
            api.disProgress();
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // viewCreated runs after onCreateView returns, so in the non-lazy case loadData has
        // already been called by this point.
        viewCreated(view, savedInstanceState);
    }

    public abstract void viewCreated(View view, Bundle savedInstanceState);

    public abstract View getTitleView();

    /**
     * 子类覆写这个方法加载数据；启用懒加载时，在界面创建完成且可见后才调用
     */
    public abstract void loadData();


    public void lazyLoad() {
        // Both flags are cleared after loading, so loadData runs once per created view: a later
        // visible hint will not reload until onCreateView sets isViewCreated again.
        if (fragmentLazyLoadListener != null && fragmentLazyLoadListener.isUseLazyLoad() && isViewCreated && isUIVisible) {
            loadData();//加载数据
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can arrive before or after the view exists; whichever of the two comes second
        // triggers the load through lazyLoad.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    public void initTitleLayout() {
        View titleView = getTitleView();
        /*
         * 沉浸式状态栏
         * */
        if (titleView != null) {
            // Posting defers the resize until after layout so getMeasuredHeight is the laid-out
            // height; for example, a 48px bar under a 24px status bar becomes 72px tall with 24px
            // top padding.
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                    int barHeight = StatusBarUtils.getStatusBarHeight(mContext);
                    layoutParams.height = titleView.getMeasuredHeight() + barHeight;
                    titleView.setLayoutParams(layoutParams);
                    titleView.setPadding(0, barHeight, 0, 0);

                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();

        }
        if (api != null) {
            // Pending requests are cancelled by the context tag, and only when an api was created.
            OkGo.getInstance().cancelTag(mContext);
        }
        super.onDestroyView();
    }

    /**
     * The listeners stay while attached, so a view made again still loads as its host asks.
     */
    @Override
    public void onDetach() {
        if (fragmentListener != null) {
            fragmentListener = null;
        }
        if (fragmentLazyLoadListener != null) {
            fragmentLazyLoadListener = null;
        }

        if (fragmentLogout != null) {
            fragmentLogout = null;
        }
        super.onDetach();
    }

    protected void setTitle(String title) {
        this.title = title;
        // Needs view from onCreateView with a non-zero layout; the title view is looked up in that
        // inflated layout and its text colour is set to blackText.
        titleTv = view.findViewById(R.id.tv_nav_title);
        titleTv.setText(title);
        if (titleTv != null) {
            titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.blackText));
        }
    }

    protected void setBackTitle(String title) {
        setTitle(title);
        back = view.findViewById(R.id.iv_nav_back);
        back.setVisibility(View.VISIBLE);
        // Tapping back finishes the whole host activity rather than popping this fragment.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Empty hooks that subclasses override; the base class ignores these events and permission
     * results.
     */
    public void onReceive(String type, Intent intent) {

    }

    public void permissionFail(int requestCode) {

    }

    public void permissonNecessity(int requestCode) {

    }

    public void permissionSuccess(int requestCode) {

    }
}
