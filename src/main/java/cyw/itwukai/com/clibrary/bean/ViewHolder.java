/*
 * Caches views by integer id so a row or screen looks each view up once and then fetches it again
 * through a typed getter. setView stores or replaces the view under an id, and getView returns it
 * or null. Each typed getter checks the stored view with instanceof and casts it. It throws
 * IllegalArgumentException when the id is absent or holds another type.
 */
package cyw.itwukai.com.clibrary.bean;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolder {

    private Context context;
    /**
     * SparseArray maps int keys without boxing, and put on an existing id replaces the earlier
     * view.
     */
    private SparseArray<View> views = new SparseArray<>();

    public ViewHolder(Context context) {

    }

    public void setView(int id, View view) {
        views.put(id, view);
    }

    public View getView(int id) {
        return views.get(id);
    }


    public TextView getTextView(int id) {
        // instanceof is false for null, so a missing id throws here, whereas getView returns null.
        // Subclasses pass too: getTextView accepts a Button, EditText, CheckBox or RadioButton.
        if (!(views.get(id) instanceof TextView)) {
            throw new IllegalArgumentException("这个不是TextView");
        }
        return (TextView) views.get(id);
    }

    public ViewGroup getViewGroup(int id) {
        // Any layout, including ListView and GridView, passes this check because they all extend
        // ViewGroup.
        if (!(views.get(id) instanceof ViewGroup)) {
            throw new IllegalArgumentException("这个不是ViewGroup");
        }
        return (ViewGroup) views.get(id);
    }

    public RadioButton getRadioButton(int id) {
        if (!(views.get(id) instanceof RadioButton)) {
            throw new IllegalArgumentException("这个不是RadioButton");
        }
        return (RadioButton) views.get(id);
    }


    public CheckBox getCheckBox(int id) {
        if (!(views.get(id) instanceof CheckBox)) {
            throw new IllegalArgumentException("这个不是CheckBox");
        }
        return (CheckBox) views.get(id);
    }

    public EditText getEditText(int id) {
        if (!(views.get(id) instanceof EditText)) {
            throw new IllegalArgumentException("这个不是EditText");
        }
        return (EditText) views.get(id);
    }

    public ImageView getImageView(int id) {
        if (!(views.get(id) instanceof ImageView)) {
            throw new IllegalArgumentException("这个不是ImageView");
        }
        return (ImageView) views.get(id);
    }

    public Button getButton(int id) {
        // CheckBox and RadioButton extend Button through CompoundButton, so getButton also accepts
        // them.
        if (!(views.get(id) instanceof Button)) {
            throw new IllegalArgumentException("这个不是Button");
        }
        return (Button) views.get(id);
    }


    public GridView getGridView(int id) {
        if (!(views.get(id) instanceof GridView)) {
            throw new IllegalArgumentException("这个不是GridView");
        }
        return (GridView) views.get(id);
    }

    public ListView getListView(int id) {
        if (!(views.get(id) instanceof ListView)) {
            throw new IllegalArgumentException("这个不是ListView");
        }
        return (ListView) views.get(id);
    }

    public RelativeLayout getRelativeLayout(int id) {
        if (!(views.get(id) instanceof RelativeLayout)) {
            throw new IllegalArgumentException("这个不是RelativeLayout");
        }
        return (RelativeLayout) views.get(id);
    }

    public LinearLayout getLinearLayout(int id) {
        if (!(views.get(id) instanceof LinearLayout)) {
            throw new IllegalArgumentException("这个不是LinearLayout");
        }
        return (LinearLayout) views.get(id);
    }
}
