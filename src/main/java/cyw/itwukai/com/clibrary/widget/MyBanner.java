/*
 * Auto-scrolling image banner: a RelativeLayout holding a full-size ViewPager of prebuilt page
 * views and a row of RadioButton indicators centred at the bottom. Pages come from setImageUrls,
 * which loads each URL with Picasso into a plain ImageView or a custom item layout, or from
 * setTestItems with ready bitmaps; both rebuild the item list, the indicators and the adapter. A
 * Timer scheduled at construction posts to a Handler made on the constructing thread, which
 * advances one page at a time and wraps to the first. The page-change listener keeps the checked
 * indicator and currentIndex on the shown page, and release stops the timer and empties the pages.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.LayoutParamsUtils;
import cyw.itwukai.com.clibrary.util.WidgetUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MyBanner extends RelativeLayout {
    public final String tag = "MyBanner";
    private boolean testMode ;
    private ArrayList<BannerItem> items;
    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private Timer timer;
    /**
     * Runs on the timer's own thread, so it only posts a message and leaves the page change to the
     * handler's thread.
     */
    private TimerTask scrollTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };
    /**
     * delay and period are timer milliseconds; currentIndex is the shown page, which page clicks
     * report.
     */
    private int delay,period,currentIndex;
    /**
     * -1 in itemLayoutRes or itemImageId means no custom item layout, or no image id inside it.
     */
    private int itemLayoutRes ;
    private int itemImageId ;
    private int indicatorRes ;
    private OnBannerClickListener clickListener;
    private ArrayList<RadioButton> indicators = new ArrayList<RadioButton>();
    /**
     * //HANDLER OF SCROLLING VIEWPAGER
     * */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if(items!=null){
                        // With 3 items on page 2 the next index is 3, which equals the size and
                        // wraps to 0; while items is still null, currentIndex is left unchanged
                        // and reapplied.
                        currentIndex = viewPager.getCurrentItem() + 1;
                        if (currentIndex == items.size())
                            currentIndex = 0;
                    }
                    viewPager.setCurrentItem(currentIndex);
                    break;
            }
        }
    };
    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public MyBanner(Context context) {
        super(context);
        init();
    }
    private void init(){
        int offset = getContext().getResources().getDimensionPixelSize(R.dimen.middle);
        itemLayoutRes = -1;
        itemImageId = -1;
        indicatorRes = R.drawable.selector_rb_banner;
        testMode=false;
        delay=5000;period=5000;currentIndex=0;
        timer=new Timer();
        viewPager = new ViewPager(getContext());
        indicatorGroup = new RadioGroup(getContext());

        indicatorGroup.setOrientation(RadioGroup.HORIZONTAL);
        LayoutParams indicatorLayoutParams = LayoutParamsUtils.
                createRelativeLayoutParams(LayoutParamsUtils.WRAP_WRAP);
        indicatorLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorLayoutParams.addRule(CENTER_HORIZONTAL);
        indicatorLayoutParams.setMargins(offset,offset,offset,offset);
        addView(viewPager,LayoutParamsUtils.
                createRelativeLayoutParams(LayoutParamsUtils.MATCH_MATCH));
        addView(indicatorGroup,indicatorLayoutParams);
        // The timer is scheduled only here, with the delay and period current at construction
        // (5000 ms each by default).
        timer.schedule(scrollTask,delay,period);
    }
    public void setListener(OnBannerClickListener listener){
        this.clickListener = listener;
    }

    /**
     * 例如：轮播部分的图片是固定的尺寸
     * */
    public void setItemLayout(int layoutId,int imgViewId){
        // setImageUrls inflates the layout once per image; imgViewId names the ImageView inside it
        // that receives the picture, or is -1 when the layout's root is itself the ImageView.
        this.itemLayoutRes = layoutId;
        this.itemImageId = imgViewId;
    }
    public void setImageUrls(ArrayList<String> urls,int indicatorResId){
        testMode = false;
        currentIndex = 0;
        items = new ArrayList<BannerItem>();
        CommonUtils.getScreenSize(getContext());
        for (String url : urls) {
            BannerItem item = new BannerItem();
            item.imageUrl = url;
            // Without a custom layout, every page is a plain ImageView filling the pager.
            if(itemLayoutRes==-1){
                item.view = WidgetUtils.createImageView(getContext(),
                        WidgetUtils.LAYOUT_PLAIN,
                        LayoutParamsUtils.MATCH_MATCH);
            }else{
                item.view = LayoutInflater.from(getContext()).inflate(itemLayoutRes,null);
            }
            // With no image id the page view is cast to ImageView, so a custom layout given
            // without an id needs an ImageView root.
            if(itemImageId==-1){
                ((ImageView)item.view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Reports currentIndex, the page shown when tapped, rather than the position this view
            // was built for.
            item.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onBannerClick(currentIndex);
                    }
                }
            });
            // The picture goes into item.view itself, or with an image id into the view with that
            // id. A height of 0 lets Picasso keep the aspect ratio at half the screen width.
            Picasso.with(getContext())
                    .load(item.imageUrl)
                    .resize(CommonUtils.getScreenSize(getContext()).x/2,0)
                    .centerCrop()
                    .into(itemImageId==-1 ? (ImageView) item.view : (ImageView) item.view.findViewById(itemImageId));
            items.add(item);
        }
        // -1 falls back to the default indicator drawable.
        if(indicatorResId!=-1){
            buildIndicators(indicatorResId);
        }else{
            buildIndicators(indicatorRes);
        }

        // A new adapter and listener replace any earlier ones, because items is a new list.
        BannerAdapter adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }
    public void setTestItems(ArrayList<Bitmap> bitmaps){
        // Same build as setImageUrls, but the bitmaps are shown directly with no URL loading and
        // the default indicator drawable.
        testMode = true;
        currentIndex = 0;
        items = new ArrayList<BannerItem>();
        for (Bitmap bitmap : bitmaps) {
            BannerItem item = new BannerItem();
            item.imageUrl = null;
            item.view = WidgetUtils.createImageView(getContext(),
                    WidgetUtils.LAYOUT_PLAIN,
                    LayoutParamsUtils.MATCH_MATCH);
            ((ImageView)item.view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ImageView)item.view).setImageBitmap(bitmap);
            items.add(item);
        }
        buildIndicators(indicatorRes);
        BannerAdapter adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }
    /**
     * One indicator per item, rebuilt from scratch. The checked one follows currentIndex, which is
     * reset to the first page when items change.
     */
    private void buildIndicators(int indicatorRes){
        indicators.clear();
        indicatorGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.small);
        for(int i=0;i<items.size();i++){
            RadioButton indicatorItem = (RadioButton) inflater.inflate(R.layout.banner_radiobutton,null);
            indicatorItem.setBackgroundResource(indicatorRes);
            RadioGroup.LayoutParams indicatorLayoutParams = new RadioGroup.LayoutParams(size,size);
            indicatorLayoutParams.setMargins(size,size,size,size);
            indicatorGroup.addView(indicatorItem,indicatorLayoutParams);
            indicators.add(indicatorItem);
            if(i==currentIndex){
                indicatorItem.setChecked(true);
            }
        }
    }
    public void setInterval(int delay,int period){
        // Either argument at -1 keeps the current value.
        if(delay!=-1)
            this.delay = delay;
        if(period!=-1)
            this.period = period;
    }
    public void release(boolean recycleMode){
        // Cancels the timer, detaches each page's bitmap and empties items; the image view is
        // found the same way as when loading.
        timer.cancel();
        if(items!=null){
            for (BannerItem item : items) {
                if(itemLayoutRes==-1){
                    ((ImageView)item.view).setImageBitmap(null);
                }else{
                    ((ImageView)(item.view.findViewById(itemImageId))).setImageBitmap(null);
                }
            }
            items.clear();
        }
    }
    public static interface OnBannerClickListener{
         void onBannerClick(int position);
    }
    /**
     * One page: its view, and the URL it was loaded from, or null in test mode.
     */
    class BannerItem{
         View view;
         String imageUrl;
    }

    /**
     * Pages are the prebuilt views in items, so instantiateItem returns the view itself and
     * isViewFromObject compares by identity.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removal goes by the item's view, so it relies on items still holding the page at
            // that position.
            container.removeView(items.get(position).view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(items.get(position).view, 0);
            return items.get(position).view;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) { }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Called on every scroll-state change, including after timer moves; checking a button
            // in the RadioGroup unchecks the previous one, and indicators are built before the
            // adapter is set, so there is one per page.
            RadioButton rb = indicators.get(viewPager.getCurrentItem());
            rb.setChecked(true);
            currentIndex = viewPager.getCurrentItem();
        }
    }

}
