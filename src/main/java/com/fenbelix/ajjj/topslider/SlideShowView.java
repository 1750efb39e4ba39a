/*
 * Auto-playing banner of server-supplied images, each with a dot indicator and a link that opens
 * in TopShowActivity. The constructor configures the global image loader and starts
 * LoadSlidesTask, which fills imageUrls and linkUrls off the UI thread. On success, setupViews
 * builds one ImageView and one dot per image and attaches the pager adapter and page listener. A
 * scheduler thread then advances currentPage and posts to SlideHandler, which moves the ViewPager.
 * Manual swipes update currentPage and the dots, and a tap opens linkUrls[currentPage].
 */
package com.fenbelix.ajjj.topslider;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.ChatApi;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.SimpleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 动态广告栏
 *
 */
public class SlideShowView extends FrameLayout {

    // 网络图片加载器
    private ImageLoader imageLoader = ImageLoader.getInstance();

    // 轮播banner的数据
    private String[] imageUrls;
    /**
     * Parallel to imageUrls: index i holds the link opened when page i is tapped.
     */
    private String[] linkUrls;
    /**
     * One ImageView per entry in imageUrls, in the same order. The adapter serves pages straight
     * from this list, and AutoScrollTask wraps around by its size.
     */
    private List<ImageView> views;
    private List<View> dotViews;

    // 自动轮播的定时器
    private ScheduledExecutorService scheduler;
    // 自动轮播启用开关
    private static boolean autoPlay = true;

    // 轮播
    ViewPager viewPager;
    // 当前轮播页
    int currentPage = 0;

    /**
     * Created during construction, so it is bound to the constructing thread's looper, normally
     * the UI thread.
     */
    private Handler pageHandler = new SlideHandler(this);

    private Context context;

    // 构造函数
    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initImageLoader(context);
        // initImageLoader runs before loadData, so the loader is configured by the time pages
        // request images.
        loadData();
    }

    /**
     * 开始轮播
     */
    private void startAutoScroll() {
        // Creates a new executor on each call. setupViews calls this once per successful load, and
        // onDetachedFromWindow shuts down the most recent one.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // 延迟两秒后，每六秒钟切换一次图片显示
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 2, 6, TimeUnit.SECONDS);
    }

    /** The scheduler ends with the view, so it holds neither the view nor its activity. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scheduler != null) scheduler.shutdown();
    }

    /**
     * 滑动轮播，初始化图片资源
     */
    private void loadData() {
        views = new ArrayList<ImageView>();
        dotViews = new ArrayList<View>();
        // The single empty-string argument reaches fetchSlides, which does not read it.
        new LoadSlidesTask().execute(new String[]{""});
    }

    /**
     * 填充ImageView数据
     */
    private void setupViews(Context context) {
        // Shows nothing when the fetch found no slides, because fetchSlides leaves imageUrls null
        // for an empty list.
        if (imageUrls == null || imageUrls.length == 0) return;

        LayoutInflater.from(context).inflate(R.layout.top_layout_slideshow, this, true);

        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        dotLayout.removeAllViews();
        // 无网络情况，停止自动轮播并只保留一张空图片
        if (!AppUtils.isNetworkConnected(context)) {
            autoPlay = false;
            // linkUrls keeps its fetched entries, so tapping the blank page still opens
            // linkUrls[0].
            imageUrls = new String[]{""};
        }
        // 每张图片对应一个指示点
        for (int i = 0; i < imageUrls.length; i++) {
            ImageView view = new ImageView(context);
            // The tag carries the image URL to instantiateItem, which loads the image when the
            // pager creates the page.
            view.setTag(imageUrls[i]);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setOnTouchListener(new SlideTouchListener(this, context));
            views.add(view);
            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, which leaves 8 pixels between neighbouring dots.
            layoutParams.leftMargin = 4;
            layoutParams.rightMargin = 4;
            // The first page shows first; onPageSelected moves the focused drawable on.
            dotView.setBackgroundResource(i == 0 ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
            dotLayout.addView(dotView, layoutParams);
            dotViews.add(dotView);

        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);

        viewPager.setAdapter(new SlidePagerAdapter());
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // autoPlay is static and is only ever set to false. Once any instance is set up offline,
        // no later instance in the process auto-plays.
        if (autoPlay == true) startAutoScroll();
    }

    /**
     * 自定义打开页面
     */
    final void openDetail(Context context) {
        Intent intent = new Intent(context, TopShowActivity.class);
        // Reads currentPage, which both swipes and the scheduler update. For example, with three
        // pages, two automatic ticks from page 0 open linkUrls[2].
        intent.putExtra("topUrl", linkUrls[currentPage]);
        context.startActivity(intent);
    }

    /**
     * 滑动广告条
     */
    private class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            // Runs on the scheduler thread, so it does not touch the pager itself: it only
            // computes the next index and posts to pageHandler.
            synchronized (viewPager) {
                // Wraps around to the first page: with three views, page 2 becomes (2 + 1) % 3 =
                // 0.
                currentPage = (currentPage + 1) % views.size();
                pageHandler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * viewpager适配器
     */
    private class SlidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ImageView imageView = views.get(position);
            // Concatenation turns the Object tag set in setupViews into the URL string.
            imageLoader.displayImage("" + imageView.getTag(), imageView);
            ((ViewPager) container).addView(views.get(position));
            // Returning the view itself is what lets isViewFromObject match pages by identity.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public void finishUpdate(View arg0) {

        }

    }

    /**
     * 滑动页面改变监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        boolean isDragging = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            // isDragging ends up true only if the last gesture settled onto a page.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
                    isDragging = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                    isDragging = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:// 滑动结束，即切换完毕或者加载完毕
                    // 当前为最后一张，此时从右向左滑，则切换到第一张
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isDragging) {
                        viewPager.setCurrentItem(0);
                    }
                    // 当前为第一张，此时从左向右滑，则切换到最后一张
                    else if (viewPager.getCurrentItem() == 0 && !isDragging) {
                        // The mirror case: an unsettled drag on page 0 jumps to the last page,
                        // index count - 1.
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Runs on the UI thread. AutoScrollTask continues from this index, so a manual swipe
            // changes where the next tick goes.
            currentPage = pos;

            for (int i = 0; i < dotViews.size(); i++) {
                if (i == pos) {
                    (dotViews.get(pos)).setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    (dotViews.get(i)).setBackgroundResource(R.drawable.page_indicator);
                }
            }
        }
    }

    /**
     * 初始化图片加载器的全局配置
     */
    public static void initImageLoader(Context context) {
        // 设置初始参数
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
        // 全局初始化此配置
        ImageLoader.getInstance().init(config);
    }

    /**
     * 填充轮播广告数据的异步任务
     */
    class LoadSlidesTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            // Runs on a background thread. The cast holds because loadData passes a String array.
            return fetchSlides((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSlidesLoaded((Boolean) result);
        }

        protected Boolean fetchSlides(String... params) {
            Boolean bln = true;
            try {
                // Any exception here, including a null list reaching size(), is caught below and
                // turns into false, which leaves the banner empty.
                List<SimpleItem> sysNoticeList = ChatApi.getTopSliders();
                int count = sysNoticeList.size();
                // An empty list leaves both arrays null, and setupViews then returns without
                // inflating anything.
                if (count != 0) {
                    imageUrls = new String[count];
                    linkUrls = new String[count];
                    String phrase = "";
                    for (int i = 0; i < count; i++) {
                        SimpleItem sysNotice = sysNoticeList.get(i);
                        phrase = sysNotice.getLabel();
                        // Each item's label becomes the image URL and its hint the matching link,
                        // at the same index.
                        imageUrls[i] = phrase;
                        phrase = sysNotice.getHint();
                        linkUrls[i] = phrase;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                bln = false;
            }
            return bln;
        }

        protected void onSlidesLoaded(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                setupViews(context);
            }
        }
    }
}
