// Stand-in for the banner slider library (com.ss.bannerslider), which no registry here serves:
// only what the app calls. It shows one slide at a time, moves on every interval, stops at the
// last slide unless it loops, and reports taps.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows every slide in one center-cropped ImageView, so slides change only through
 * setSelectedSlide or the timer that setAdapter and setInterval post; the library's Slider lets
 * the user swipe between slides and draws position indicators, which this stub does not.
 */
public class Slider extends FrameLayout {
    static ImageLoadingService imageLoadingService;

    private final ImageSlideViewHolder holder;
    private SliderAdapter adapter;
    private OnSlideClickListener onSlideClickListener;
    private int selected;
    private int interval;
    private boolean loopSlides = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (selected + 1 < adapter.getItemCount()) {
                setSelectedSlide(selected + 1);
            } else if (loopSlides) {
                setSelectedSlide(0);
            } else {
                return;
            }
            postDelayed(this, interval);
        }
    };

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        holder = new ImageSlideViewHolder(imageView);
        imageView.setOnClickListener(v -> {
            if (onSlideClickListener != null) {
                onSlideClickListener.onSlideClick(selected);
            }
        });
    }

    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        setSelectedSlide(0);
        restart();
    }

    public void setSelectedSlide(int position) {
        selected = position;
        if (adapter != null && position < adapter.getItemCount()) {
            adapter.onBindImageSlide(position, holder);
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
        restart();
    }

    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
    }

    public void setOnSlideClickListener(OnSlideClickListener onSlideClickListener) {
        this.onSlideClickListener = onSlideClickListener;
    }

    private void restart() {
        removeCallbacks(next);
        if (adapter != null && interval > 0) {
            postDelayed(next, interval);
        }
    }
}
