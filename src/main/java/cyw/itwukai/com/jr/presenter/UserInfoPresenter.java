/*
 * Backs the profile screen: it binds the stored user and offers three bottom pick dialogs, for
 * gender, birth date and region. Each dialog's confirm button sends one field through
 * UserController.editUserInfo and writes the chosen text to the screen. All three dialogs inflate
 * the same dialog_pick layout, using one, three and two wheels. Region data loads in a chain: the
 * constructor asks for provinces, the province reply fills the first wheel and asks for the first
 * province's cities, and each later province pick asks again. Wheel positions live in the index
 * fields, which the confirm handlers read.
 */
package cyw.itwukai.com.jr.presenter;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cyw.itwukai.com.clibrary.base.BaseModel;
import cyw.itwukai.com.clibrary.bean.ResultBean;
import cyw.itwukai.com.clibrary.databinding.DialogPickBinding;
import cyw.itwukai.com.clibrary.listener.ResponseListener;
import cyw.itwukai.com.clibrary.util.CommonUtils;
import cyw.itwukai.com.clibrary.util.DateUtils;
import cyw.itwukai.com.clibrary.util.DialogUtils;
import cyw.itwukai.com.clibrary.util.LogUtils;
import cyw.itwukai.com.clibrary.widget.wheel.OnItemSelectedListener;
import cyw.itwukai.com.jr.App;
import cyw.itwukai.com.jr.R;
import cyw.itwukai.com.jr.bean.SimpleInfo;
import cyw.itwukai.com.jr.api.CommonController;
import cyw.itwukai.com.jr.api.UserController;
import cyw.itwukai.com.jr.binding.ActivityMineBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BaseModel<ActivityMineBinding> implements ResponseListener {
    private App app;
    /**
     * Each index is the wheel position last reported by its listener. All start at 0, the first
     * entry.
     */
    private int genderIndex = 0;
    private int yearIndex = 0, monthIndex = 0, dayIndex = 0;
    private int provinceIndex = 0, cityIndex = 0;
    private ArrayList<String> genderOptions = new ArrayList<>();
    private ArrayList<String> yearOptions = new ArrayList<>();
    private ArrayList<String> monthOptions = new ArrayList<>();
    /**
     * Day labels for months of 31, 30, 29 and 28 days. showDays swaps the day wheel between these
     * lists.
     */
    private ArrayList<String> dayOptions31 = new ArrayList<>();
    private ArrayList<String> dayOptions30 = new ArrayList<>();
    private ArrayList<String> dayOptions29 = new ArrayList<>();
    private ArrayList<String> dayOptions28 = new ArrayList<>();
    /**
     * SimpleInfo entries built from the region replies: id holds the row's id, createTime its code
     * and title its name. The code is the value the city request and editUserInfo receive.
     */
    private ArrayList<SimpleInfo> provinces = new ArrayList<>();
    private ArrayList<SimpleInfo> cities = new ArrayList<>();

    /**
     * Each dialog has its own binding. The init methods set these fields, and the listeners and
     * onSuccess read them.
     */
    private DialogPickBinding genderBinding, dateBinding, regionBinding;
    private Dialog genderDialog, dateDialog, regionDialog;

    public UserInfoPresenter(ViewDataBinding binding) {
        super(binding);
        app = ((App) context.getApplicationContext());
        getBinding().setUser(app.getUserInfo());
        // The reply, handled in onSuccess under 30039, fills the region dialog's province wheel.
        CommonController.getProvinceList(context, this);
        genderOptions.add("保密");
        genderOptions.add("男");
        genderOptions.add("女");
        DateUtils.fillYears(yearOptions);
        DateUtils.fillMonths(monthOptions);
        DateUtils.fillDays(dayOptions31, 31);
        DateUtils.fillDays(dayOptions30, 30);
        DateUtils.fillDays(dayOptions29, 29);
        DateUtils.fillDays(dayOptions28, 28);
        // The option lists are filled first, because the gender and date init methods hand them
        // straight to their wheels. Region lists arrive later from the server.
        initGenderDialog();
        initRegionDialog();
        initDateDialog();
    }

    /**
     * The dialogs are built once in the constructor and reused, so each show keeps the positions
     * and indices from the last pick.
     */
    public void showGenderDialog() {
        genderDialog.show();
    }

    public void showDateDialog() {
        dateDialog.show();
    }

    public void showRegionDialog() {
        regionDialog.show();
    }

    public void finishActivity() {
        CommonUtils.finishWithAnimation(context);
    }

    @Override
    public void onNetworkError(int type) {

    }

    @Override
    public void onNoNetwork(int type) {

    }

    @Override
    public void onSuccess(ResultBean resultBean, int type) {
        JSONObject jo;
        try {
            jo = new JSONObject(resultBean.getJson());
            int errorCode = jo.getInt("errorCode");
            switch (type) {
                // Shows the server's message whatever errorCode is. Text a confirm handler already
                // wrote to the screen is left as it is.
                case 30033:
                    CommonUtils.showToast(context, jo.getString("message"));
                    break;
                case 30039:
                    ArrayList<String> provinceNames = new ArrayList<>();
                    // Each province reply resets the pick to the first province, whose cities are
                    // requested below.
                    provinceIndex = 0;
                    SimpleInfo info;
                    JSONArray data;
                    JSONObject obj;
                    // A non-zero errorCode puts an empty list on the province wheel.
                    if (errorCode == 0) {
                        data = jo.getJSONArray("data");
                        provinces.clear();
                        for (int i = 0; i < data.length(); i++) {
                            obj = data.getJSONObject(i);
                            info = new SimpleInfo();
                            info.id.set(obj.getLong("id"));
                            info.createTime.set(obj.getLong("code"));
                            info.title.set(obj.getString("name"));
                            provinceNames.add(obj.getString("name"));
                            provinces.add(info);
                        }
                    }
                    regionBinding.listView.setItems(provinceNames);
                    regionBinding.listView.setInitPosition(provinceIndex);
                    // Only with at least one province is there a first one whose cities can be
                    // requested. The 30040 reply fills the second wheel.
                    if (provinces.size() > 0) {
                        CommonController.getCityList(context, this, provinces.get(0).createTime.get());
                    }
                    break;
                case 30040:
                    ArrayList<String> cityNames = new ArrayList<>();
                    // A new city list always starts at its first city, matching the wheel's
                    // initial position.
                    cityIndex = 0;
                    if (errorCode == 0) {
                        data = jo.getJSONArray("data");
                        cities.clear();
                        for (int i = 0; i < data.length(); i++) {
                            obj = data.getJSONObject(i);
                            info = new SimpleInfo();
                            info.id.set(obj.getLong("id"));
                            info.createTime.set(obj.getLong("code"));
                            info.title.set(obj.getString("name"));
                            cityNames.add(obj.getString("name"));
                            cities.add(info);
                        }
                    }
                    regionBinding.listView2.setItems(cityNames);
                    regionBinding.listView2.setInitPosition(cityIndex);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeout(int type) {

    }

    private void initRegionDialog() {
        regionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_pick, null, false);
        // The dialog is bottom-aligned, full width, with wrapped height.
        regionDialog = DialogUtils.createDialogWithGravity(context, regionBinding.getRoot(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        regionBinding.listView.init();
        regionBinding.listView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // reload the cities of the chosen province
                provinceIndex = i;
                cities.clear();
                // The province's code, held in createTime, keys the city request. Its 30040 reply
                // refills the second wheel and resets cityIndex to 0.
                CommonController.getCityList(context, UserInfoPresenter.this, provinces.get(provinceIndex).createTime.get());
            }
        });
        regionBinding.listView2.init();
        // Only the wheels a dialog uses are made visible. The gender dialog sets none beyond the
        // first.
        regionBinding.listView2.setVisibility(View.VISIBLE);
        regionBinding.listView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                cityIndex = i;
            }
        });
        regionBinding.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                regionDialog.dismiss();
            }
        });
        regionBinding.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the chosen province's cities come (or with no provinces at all) there is
                // no city to take, and the tap does nothing.
                if (cities.isEmpty()) {
                    return;
                }
                // Only the location argument is set: the picked city's code. The empty strings and
                // -1 are what every call here passes for the fields it leaves out.
                UserController.editUserInfo(context, UserInfoPresenter.this, "", "", -1, "", cities.get(cityIndex).createTime.get());
                // The shown location is the province name followed directly by the city name, with
                // no separator.
                getBinding().mLocationHint.setText(provinces.get(provinceIndex).title.get() + cities.get(cityIndex).title.get());
                regionDialog.dismiss();
            }
        });
    }

    private void initGenderDialog(){
        genderBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_pick, null, false);
        genderDialog = DialogUtils.createDialogWithGravity(context, genderBinding.getRoot(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        genderBinding.listView.init();
        genderBinding.listView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                genderIndex = i;
            }
        });
        genderBinding.listView.setItems(genderOptions);
        genderBinding.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderDialog.dismiss();
            }
        });
        genderBinding.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBinding().mSexValue.setText(genderOptions.get(genderIndex));
                // genderIndex goes to the server unchanged: 0, 1 or 2 for the three options, in
                // the order the constructor added them.
                UserController.editUserInfo(context, UserInfoPresenter.this, "", "", genderIndex, "", -1);
                genderDialog.dismiss();
            }
        });
    }

    private void initDateDialog() {
        dateBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_pick, null, false);
        dateDialog = DialogUtils.createDialogWithGravity(context, dateBinding.getRoot(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dateBinding.listView.init();
        dateBinding.listView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // A year change can switch February between 28 and 29 days, so the day wheel is
                // rebuilt.
                yearIndex = i;
                showDays();
            }
        });
        dateBinding.listView.setItems(yearOptions);
        dateBinding.listView2.init();
        dateBinding.listView2.setVisibility(View.VISIBLE);
        dateBinding.listView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                monthIndex = i;
                showDays();
            }
        });
        dateBinding.listView2.setItems(monthOptions);
        dateBinding.listView3.init();
        dateBinding.listView3.setVisibility(View.VISIBLE);
        dateBinding.listView3.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                dayIndex = i;
            }
        });
        // January's 31 days to start with; showDays puts up the days of each month chosen. The day
        // lists differ only in length, so the confirm handler reads dayOptions31 at dayIndex.
        dateBinding.listView3.setItems(dayOptions31);
        dateBinding.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
            }
        });
        dateBinding.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels are looked up by the stored indices, so confirm uses what the listeners
                // last reported.
                String yearTxt = yearOptions.get(yearIndex);
                String monthTxt = monthOptions.get(monthIndex);
                String dayTxt = dayOptions31.get(dayIndex);
                LogUtils.info(context, "year:" + yearTxt + ",monthTxt:" + monthTxt + ",dayTxt:" + dayTxt);
                // The screen shows the three labels joined together, units included.
                getBinding().mChoiceHint.setText(yearTxt + monthTxt + dayTxt);
                // strip the unit character at the end of each label before parsing
                int year = Integer.parseInt(yearTxt.substring(0, yearTxt.length() - 1));
                int month = Integer.parseInt(monthTxt.substring(0, monthTxt.length() - 1));
                int day = Integer.parseInt(dayTxt.substring(0, dayTxt.length() - 1));
                // Sent as a year-month-day string, with month and day passed through
                // DateUtils.padTwoDigits and the other fields left at empty strings and -1.
                UserController.editUserInfo(context, UserInfoPresenter.this, "", "", -1, year + "-" + DateUtils.padTwoDigits(month) + "-" + DateUtils.padTwoDigits(day), -1);
                dateDialog.dismiss();
            }
        });
    }

    /**
     * Puts the days of the chosen year and month on the day wheel. A chosen day past their end
     * moves to the last one, as the wheel does.
     */
    private void showDays() {
        String yearTxt = yearOptions.get(yearIndex);
        // monthIndex is used as the calendar's zero-based month with the day fixed at 1, so
        // getActualMaximum gives that month's length, leap years included. For a year label of
        // 2000 plus its unit and a monthIndex of 1, the month is February 2000 and count is 29.
        int count = new GregorianCalendar(Integer.parseInt(yearTxt.substring(0, yearTxt.length() - 1)), monthIndex, 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH);
        // Any count other than 31, 30 or 29 takes the 28-day list.
        ArrayList<String> days = count == 31 ? dayOptions31 : count == 30 ? dayOptions30 : count == 29 ? dayOptions29 : dayOptions28;
        dateBinding.listView3.setItems(days);
        // For example, dayIndex 30 with the 29-day list becomes 28, the last day.
        dayIndex = Math.min(dayIndex, days.size() - 1);
    }
}
