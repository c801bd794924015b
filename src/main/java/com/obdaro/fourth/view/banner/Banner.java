/*
 * Lays a ViewPager under a semi-transparent bottom bar that holds a title and a position label,
 * and drives both from one images list and one titles list matched by index. Setters only store
 * values and return the banner for chaining. start builds the adapter, shows the first title and
 * begins the timed loop, so images and the image loader must be set before it. Page changes,
 * swiped or automatic, refresh the bar through the page listener.
 */
package com.obdaro.fourth.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaro.fourth.interfaces.ImageLoaderInterface;
import com.obdaro.fourth.interfaces.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：图片由 ImageLoaderInterface 加载，底部显示当前图片的标题（样式 3 时还显示“序号/总数”），
 * 每 delayTime 毫秒翻到下一张。点击时把从 0 开始的序号交给 OnBannerListener。
 */
public class Banner extends FrameLayout {
    public static final int NUM_INDICATOR_TITLE = 3;

    private final ViewPager viewPager;
    private final TextView titleView;
    private final TextView numberView;
    /**
     * Both lists start empty rather than null, so start with no images shows an empty pager and a
     * blank bar.
     */
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = NUM_INDICATOR_TITLE;
    private int delayTime = 3000;
    /**
     * Reposts itself after delayTime, which is read again on each run, so setDelayTime after start
     * changes the next wait. With 3 images, page 2 goes to (2+1)%3 = 0; with one image or none it
     * keeps polling without moving.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x88000000);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 6 dp converted to pixels and truncated: 18 px at density 3.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        numberView = new TextView(context);
        numberView.setTextColor(Color.WHITE);
        // Weight 1 with zero width lets the title take the leftover space and pushes the number to
        // the right end.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(numberView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 翻页动画；可以在任何线程调用，动画在主线程上换。 */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // Needs a public no-argument constructor; otherwise the reflective error is rethrown
            // with the class name.
            final ViewPager.PageTransformer instance = transformer.newInstance();
            post(new Runnable() {
                @Override
                public void run() {
                    // true makes the pager draw pages from last to first.
                    viewPager.setPageTransformer(true, instance);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(transformer.getName(), e);
        }
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new ImagesAdapter());
        showTitle(0);
        // Clears any earlier loop first, so calling start twice does not run two timers.
        removeCallbacks(turn);
        postDelayed(turn, delayTime);
        return this;
    }

    private void showTitle(int position) {
        // A missing title shows blank. With style 3 and 5 images, position 1 shows 2/5; other
        // styles show no number.
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        numberView.setText(bannerStyle == NUM_INDICATOR_TITLE && !images.isEmpty() ? (position + 1) + "/" + images.size() : "");
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // imageLoader must be set before start, or this throws when the pager builds a page.
            View image = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(position), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is fixed when this page view is built, so each view always
                        // reports its own page.
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity is the match.
            return view == object;
        }
    }
}
