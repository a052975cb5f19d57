/*
 * ListView adapter that shows strings from either an ArrayList or a String array, chosen by the
 * constructor and recorded in dataMode. Each row inflates text_item and uses a view holder for
 * reuse. Text size and colour are set when a row is first inflated.
 */
package cyw.itwukai.com.clibrary.adapter;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.ResUtils;

import java.util.ArrayList;

/**
 * Description：自定义列表适配器
 */
public class TextAdapter extends BaseAdapter {
    /**
     * A colour resource id, resolved through ResUtils.getColor2 when a row is inflated.
     */
    @ColorRes
    private int textColor;

    public static final int MODE_ARRAY = 2;
    public static final int MODE_LIST = 8;

    public final String tag = "TextViewAdapter";
    private Context context;
    private ArrayList<String> items;
    private String[] stringItems;

    private int dataMode;


    /**
     * A resourceId of -1 selects the platform's black colour; any other value is used as a colour
     * resource id.
     */
    public TextAdapter(Context context, ArrayList<String> items, @ColorRes int resourceId) {
        super();
        this.context = context;
        this.items = items;
        if (resourceId != -1) this.textColor = resourceId;
        else this.textColor = android.R.color.black;
        dataMode = MODE_LIST;
    }

    public TextAdapter(Context context, String[] items, @ColorRes int resourceId) {
        super();
        this.context = context;
        this.stringItems = items;
        if (resourceId != -1) this.textColor = resourceId;
        else this.textColor = android.R.color.black;

        dataMode = MODE_ARRAY;
    }

    @Override
    public int getCount() {

        // Reads the source the constructor chose; a null source throws here.
        if (dataMode == MODE_ARRAY) {
            return stringItems.length;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (dataMode == MODE_ARRAY) {
            return stringItems[position];
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row's root layout params are not taken from the
            // ListView.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.text_item, null);
            holder.textView = convertView
                    .findViewById(R.id.text_item_txt);
            // Set only on newly inflated views. Recycled views keep the size and colour they were
            // given then.
            holder.textView.setTextSize(CommonUtils.getSuitableTextSize(context) + 2);
            holder.textView.setTextColor(ResUtils.getColor2(context, textColor));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (dataMode == MODE_ARRAY) {
            holder.textView.setText(stringItems[position]);
        } else {
            holder.textView.setText(items.get(position));
        }

        return convertView;
    }


    /**
     * 获取item内容
     */
    public String getItemText(int position) {
        String text;
        if (dataMode == MODE_ARRAY) {
            text = stringItems[position];
        } else {
            text = items.get(position);
        }
        return text;
    }

    class ViewHolder {
        TextView textView;
    }
}
