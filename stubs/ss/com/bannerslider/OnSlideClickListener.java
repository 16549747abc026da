// Stand-in for the banner slider library (com.ss.bannerslider), which no registry here serves:
// only what the app calls.
package ss.com.bannerslider;

/** Told the position of the slide that was tapped. */
public interface OnSlideClickListener {
    void onSlideClick(int position);
}
