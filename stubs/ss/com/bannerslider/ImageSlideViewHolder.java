// Stand-in for the banner slider library (com.ss.bannerslider), which no registry here serves:
// only what the app calls.
package ss.com.bannerslider;

import android.widget.ImageView;

/** The slide view; its image is loaded through the service given to Slider.init. */
public class ImageSlideViewHolder {
    final ImageView imageView;

    ImageSlideViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }

    public void bindImageSlide(String url) {
        Slider.imageLoadingService.loadImage(url, imageView);
    }
}
