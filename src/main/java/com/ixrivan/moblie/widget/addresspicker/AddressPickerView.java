package com.ixrivan.moblie.widget.addresspicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.utils.SToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择: three columns from assets/region.json; 确定 reports the joined names and the codes.
 */
public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    /**
     * Index is the level: 0 province, 1 city, 2 district. picked[i] is the entry chosen in column
     * i, and null means nothing is chosen at that level yet.
     */
    private final ListView[] columns = new ListView[3];
    private final JSONObject[] picked = new JSONObject[3];
    private JSONArray provinces = new JSONArray();
    private OnAddressPickerSureListener onAddressPickerSure;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        TextView tvSure = new TextView(context);
        tvSure.setText("确定");
        tvSure.setGravity(Gravity.END);
        tvSure.setPadding(32, 32, 32, 32);
        tvSure.setTextColor(getResources().getColor(R.color.text_color_red_dark));
        addView(tvSure);
        LinearLayout llColumns = new LinearLayout(context);
        addView(llColumns, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        for (int i = 0; i < columns.length; i++) {
            final int level = i;
            columns[i] = new ListView(context);
            columns[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            columns[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(level, position);
                }
            });
            llColumns.addView(columns[i], new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null district implies a province and a city are chosen too. pick clears
                // every deeper level, and a column lists only children of the entry picked above
                // it.
                if (picked[2] == null) {
                    SToast.showToast("请选择省市区");
                } else if (onAddressPickerSure != null) {
                    // Names are joined with no separator, e.g. "A" + "B" + "C" gives "ABC". The
                    // three codes follow in the same order.
                    onAddressPickerSure.onSureClick(picked[0].optString("name") + picked[1].optString("name") + picked[2].optString("name"),
                            picked[0].optString("code"), picked[1].optString("code"), picked[2].optString("code"));
                }
            }
        });
        // If the asset cannot be read or parsed, provinces stays the empty array and the first
        // column shows no rows.
        try {
            provinces = new JSONArray(readRegions(context));
        } catch (IOException | JSONException e) {
            SToast.showToast("地区数据读取失败");
        }
        show(0, provinces);
    }

    /**
     * The province, city and district names an address starts with, or "" if it starts with none.
     */
    public static String regionOf(Context context, String address) {
        // Parses the asset again on every call. The first match in file order wins. An entry
        // missing "children" or "name" throws JSONException, which shows the toast and returns "".
        try {
            JSONArray provinces = new JSONArray(readRegions(context));
            for (int p = 0; p < provinces.length(); p++) {
                JSONArray cities = provinces.getJSONObject(p).getJSONArray("children");
                for (int c = 0; c < cities.length(); c++) {
                    JSONArray districts = cities.getJSONObject(c).getJSONArray("children");
                    for (int d = 0; d < districts.length(); d++) {
                        String region = provinces.getJSONObject(p).getString("name") + cities.getJSONObject(c).getString("name")
                                + districts.getJSONObject(d).getString("name");
                        if (address.startsWith(region)) {
                            return region;
                        }
                    }
                }
            }
        } catch (IOException | JSONException e) {
            SToast.showToast("地区数据读取失败");
        }
        return "";
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener onAddressPickerSure) {
        this.onAddressPickerSure = onAddressPickerSure;
    }

    private void pick(int level, int position) {
        // For level > 0, column level was filled from picked[level - 1]'s children, so that entry
        // is set whenever its column has rows to tap.
        JSONArray items = level == 0 ? provinces : picked[level - 1].optJSONArray("children");
        picked[level] = items.optJSONObject(position);
        // Clearing deeper picks keeps a city or district from an earlier province from being
        // reported with the new one.
        for (int i = level + 1; i < picked.length; i++) {
            picked[i] = null;
        }
        if (level < 2) {
            show(level + 1, picked[level].optJSONArray("children"));
            // A new province empties the district column until a city is picked. A new city
            // refills it through the show call above.
            if (level == 0) {
                show(2, new JSONArray());
            }
        }
    }

    private void show(int level, JSONArray items) {
        List<String> names = new ArrayList<>();
        // A null array, as from an entry without "children", gives an empty column.
        for (int i = 0; items != null && i < items.length(); i++) {
            names.add(items.optJSONObject(i).optString("name"));
        }
        columns[level].setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    private static String readRegions(Context context) throws IOException {
        InputStream in = context.getAssets().open("region.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The asset is decoded as UTF-8.
        return out.toString("UTF-8");
    }
}
