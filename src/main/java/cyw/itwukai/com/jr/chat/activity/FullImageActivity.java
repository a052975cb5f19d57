/*
 * Shows one chat or article image full screen and animates it from where it was tapped. The image
 * url and the tapped rect arrive as a sticky ChatImageInfo, and EventBus hands it to onImageInfo
 * during register in onCreate. onImageInfo starts the Picasso load and waits for the first
 * pre-draw, when the view has its size. Only then can animateIn read the view's width and height
 * to build its start transform.
 */
package cyw.itwukai.com.jr.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.chat.bean.ChatImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one image full screen on black. The image comes as a sticky ChatImageInfo posted just
 * before the start; it grows out of the tapped rect. A tap or back closes the screen.
 */
public class FullImageActivity extends Activity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_image);
        imageView = findViewById(R.id.full_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The sticky event is delivered inside register, so the views must exist by now.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImageInfo(final ChatImageInfo info) {
        // Removing the sticky event means later registrations no longer receive this image.
        EventBus.getDefault().removeStickyEvent(info);
        String url = info.getContent();
        // Any url containing "http" is loaded as given; anything else gets the app image prefix.
        // fit() needs the view's size, so Picasso waits for layout before it decodes.
        Picasso.with(this).load(url.contains("http") ? url : App.getImagePrefix() + url)
                .fit().centerInside().into(imageView);
        // Waits for the first layout, when the view's size and place are known.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so the animation starts only on the first frame.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                animateIn(info);
                // Returning true lets this frame draw, already carrying the start transform set by
                // animateIn.
                return true;
            }
        });
    }

    /**
     * Scales the image up from the tapped rect. Without a rect (an article image) it grows from
     * the middle.
     */
    private void animateIn(ChatImageInfo info) {
        // A rect of 0 or negative size means there is no tapped rect, so the centre fade is used.
        if (info.getWidth() > 0 && info.getHeight() > 0) {
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);
            // With the pivot at the top-left corner, scaling shrinks the view toward that corner,
            // so the translation below places the corner exactly.
            imageView.setPivotX(0);
            imageView.setPivotY(0);
            // Worked example: a 270 px wide thumbnail in a 1080 px wide view gives a scale of
            // 0.25.
            imageView.setScaleX((float) info.getWidth() / imageView.getWidth());
            imageView.setScaleY((float) info.getHeight() / imageView.getHeight());
            // Shifts the view's top-left corner from its own screen position to the tapped point.
            imageView.setTranslationX(info.getX() - location[0]);
            imageView.setTranslationY(info.getY() - location[1]);
        } else {
            imageView.setScaleX(0.5f);
            imageView.setScaleY(0.5f);
            imageView.setAlpha(0f);
        }
        // Every property animates back to identity over 300 ms. In the rect case alpha is already
        // 1, so only scale and translation change.
        imageView.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).alpha(1).setDuration(300).start();
    }
}
