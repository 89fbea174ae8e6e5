// Stand-in for the citypickerview library's CityPicker: written from this app's calls; province, city and district lists in a dialog, read from citypicker/cities.json.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Three tappable ListViews in a Dialog; in this stub a row counts as chosen only when tapped,
 * while the library uses wheels whose choice is the row scrolled to the centre.
 */
public class CityPicker {
    public interface OnCityItemClickListener {
        /** Province, city and district; only the first two with onlyShowProvinceAndCity(true). */
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private int visibleItems = 5;
        private int itemPadding = 5;
        private boolean onlyProvinceAndCity;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private String confirmColor = "#000000";
        private String cancelColor = "#000000";
        private String province;
        private String city;
        private String district;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            visibleItems = count;
            return this;
        }

        public Builder itemPadding(int dp) {
            itemPadding = dp;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean flag) {
            onlyProvinceAndCity = flag;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelColor = color;
            return this;
        }

        public Builder province(String name) {
            province = name;
            return this;
        }

        public Builder city(String name) {
            city = name;
            return this;
        }

        public Builder district(String name) {
            district = name;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder b;
    private final Dialog dialog;
    private final Map<String, Map<String, List<String>>> places = load();
    private final Column provinces;
    private final Column cities;
    private final Column districts;
    private final int rowHeight;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        b = builder;
        Context context = b.context;
        TextView probe = row();
        probe.setText("国");
        probe.measure(0, 0);
        rowHeight = probe.getMeasuredHeight();

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView cancel = button("取消", b.cancelColor);
        TextView confirm = button("确定", b.confirmColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        LinearLayout lists = new LinearLayout(context);
        provinces = new Column(lists, b.provinceCyclic);
        cities = new Column(lists, b.cityCyclic);
        districts = new Column(lists, b.districtCyclic);
        districts.list.setVisibility(b.onlyProvinceAndCity ? View.GONE : View.VISIBLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(lists);

        provinces.setItems(new ArrayList<>(places.keySet()), b.province);
        cities.setItems(new ArrayList<>(places.get(provinces.value()).keySet()), b.city);
        districts.setItems(places.get(provinces.value()).get(cities.value()), b.district);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (b.onlyProvinceAndCity) {
                    listener.onSelected(provinces.value(), cities.value());
                } else {
                    listener.onSelected(provinces.value(), cities.value(), districts.value());
                }
            }
        });
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private TextView row() {
        TextView view = new TextView(b.context);
        int pad = (int) (b.itemPadding * b.context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(b.textSize);
        view.setTextColor(b.textColor);
        return view;
    }

    private TextView button(String text, String color) {
        TextView view = new TextView(b.context);
        int pad = (int) (12 * b.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    /** Picking a province refills the cities, picking a city refills the districts. */
    private void picked(Column column) {
        if (column == provinces) {
            cities.setItems(new ArrayList<>(places.get(provinces.value()).keySet()), null);
        }
        districts.setItems(places.get(provinces.value()).get(cities.value()), null);
    }

    /** One list; a cyclic one repeats its items endlessly in both directions. */
    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final ListView list;
        final boolean cyclic;
        List<String> items = new ArrayList<>();
        int selected;

        Column(LinearLayout parent, boolean cyclic) {
            this.cyclic = cyclic;
            list = new ListView(b.context);
            list.setAdapter(this);
            list.setOnItemClickListener(this);
            parent.addView(list, new LinearLayout.LayoutParams(0, rowHeight * b.visibleItems, 1));
        }

        void setItems(List<String> names, String wanted) {
            items = names;
            selected = Math.max(0, names.indexOf(wanted));
            notifyDataSetChanged();
            // The library's wheels loop by themselves, while a cyclic column here imitates that
            // with Integer.MAX_VALUE repeating rows. It starts at the largest multiple of the list
            // size not above the middle, so the wanted index still maps to the wanted item: with
            // 34 items, 1073741823 % 34 is 29, start is 1073741794, and item 5 is shown at row
            // 1073741799.
            int start = cyclic ? Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % names.size() : 0;
            list.setSelection(start + selected);
        }

        String value() {
            return items.get(selected);
        }

        @Override
        public int getCount() {
            return cyclic ? Integer.MAX_VALUE : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position % items.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : row();
            view.setText(items.get(position % items.size()));
            view.setBackgroundColor(position % items.size() == selected ? 0x22000000 : Color.TRANSPARENT);
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selected = position % items.size();
            notifyDataSetChanged();
            picked(this);
        }
    }

    private static Map<String, Map<String, List<String>>> load() {
        try (InputStream in = CityPicker.class.getResourceAsStream("/citypicker/cities.json")) {
            JSONObject root = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            Map<String, Map<String, List<String>>> places = new LinkedHashMap<>();
            for (Iterator<String> p = root.keys(); p.hasNext(); ) {
                String province = p.next();
                JSONObject cityObject = root.getJSONObject(province);
                Map<String, List<String>> cityMap = new LinkedHashMap<>();
                for (Iterator<String> c = cityObject.keys(); c.hasNext(); ) {
                    String city = c.next();
                    JSONArray array = cityObject.getJSONArray(city);
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        names.add(array.getString(i));
                    }
                    cityMap.put(city, names);
                }
                places.put(province, cityMap);
            }
            return places;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
