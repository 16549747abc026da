// Stand-in for the banner slider library (com.ss.bannerslider), which no registry here serves:
// only what the app calls.
package ss.com.bannerslider;

import android.widget.ImageView;

/** Loads a slide's image from its URL into the slide's view. */
public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
