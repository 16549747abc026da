// Stand-in for the banner slider library (com.ss.bannerslider), which no registry here serves:
// only what the app calls.
package ss.com.bannerslider;

/** Says how many slides there are and binds each one's image to the slide view. */
public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
