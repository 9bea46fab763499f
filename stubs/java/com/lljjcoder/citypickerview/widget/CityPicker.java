// Stand-in for CityPicker (com.lljjcoder.citypickerview): a plain dialog with three Spinners (province,
// city, district) over a small built-in table; 确定 reports province, city, district and the city code.
// The wheel-only settings (cyclic, visible item count) are accepted and have no effect.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class CityPicker {
    /** province=city/code/district,district;city/code/district,... */
    private static final String[] DATA = {
            "广东省=深圳市/440300/罗湖区,福田区,南山区,宝安区,龙岗区;广州市/440100/越秀区,海珠区,天河区,白云区;珠海市/440400/香洲区,斗门区,金湾区",
            "北京市=北京市/110100/东城区,西城区,朝阳区,海淀区",
            "上海市=上海市/310100/黄浦区,徐汇区,静安区,浦东新区",
            "浙江省=杭州市/330100/上城区,西湖区,滨江区;宁波市/330200/海曙区,江北区,鄞州区",
            "江苏省=南京市/320100/玄武区,秦淮区,鼓楼区;苏州市/320500/姑苏区,吴中区,相城区",
            "四川省=成都市/510100/锦江区,青羊区,武侯区"
    };

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private final Builder builder;
    private OnCityItemClickListener listener;
    private Spinner provinceSpinner, citySpinner, districtSpinner;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private static String[] cities(int province) {
        return DATA[province].split("=")[1].split(";");
    }

    private List<String> names(String[] items, int part) {
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            names[i] = part < 0 ? items[i] : items[i].split(part == 0 ? "=" : "/")[0];
        }
        return Arrays.asList(names);
    }

    private void fill(Spinner spinner, List<String> items, String wanted) {
        spinner.setAdapter(new ArrayAdapter<String>(builder.context, android.R.layout.simple_spinner_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(builder.textSize);
                view.setTextColor(builder.textColor);
                view.setPadding(builder.itemPadding, builder.itemPadding, builder.itemPadding, builder.itemPadding);
                return view;
            }
        });
        spinner.setSelection(Math.max(0, items.indexOf(wanted)), false);
    }

    private void fillCities(int province, String wantedCity) {
        citySpinner.setTag(province);
        fill(citySpinner, names(cities(province), 1), wantedCity);
        fillDistricts(province, citySpinner.getSelectedItemPosition(), builder.district);
    }

    private void fillDistricts(int province, int city, String wantedDistrict) {
        districtSpinner.setTag(city);
        fill(districtSpinner, names(cities(province)[city].split("/")[2].split(","), -1), wantedDistrict);
    }

    public void show() {
        Context context = builder.context;
        provinceSpinner = new Spinner(context);
        citySpinner = new Spinner(context);
        districtSpinner = new Spinner(context);
        LinearLayout row = new LinearLayout(context);
        for (Spinner spinner : new Spinner[]{provinceSpinner, citySpinner, districtSpinner}) {
            if (spinner != districtSpinner || !builder.onlyShowProvinceAndCity) {
                row.addView(spinner, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        fill(provinceSpinner, names(DATA, 0), builder.province);
        fillCities(provinceSpinner.getSelectedItemPosition(), builder.city);
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!Integer.valueOf(position).equals(citySpinner.getTag())) {
                    fillCities(position, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!Integer.valueOf(position).equals(districtSpinner.getTag())) {
                    fillDistricts(provinceSpinner.getSelectedItemPosition(), position, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(18);
        title.setGravity(android.view.Gravity.CENTER);
        title.setPadding(20, 30, 20, 30);
        title.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        // The picker opens as a centred AlertDialog whose custom title is this TextView. The
        // library instead shows its scroll wheels in a pop-up at the foot of the screen.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        int province = provinceSpinner.getSelectedItemPosition();
                        String[] city = cities(province)[citySpinner.getSelectedItemPosition()].split("/");
                        String district = builder.onlyShowProvinceAndCity ? "" : (String) districtSpinner.getSelectedItem();
                        if (listener != null) {
                            listener.onSelected(DATA[province].split("=")[0], city[0], district, city[1]);
                        }
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(builder.confirmTextColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(builder.cancelTextColor));
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18, textColor = Color.BLACK, itemPadding = 5;
        private String title = "选择地区", titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF", cancelTextColor = "#000000";
        private String province = "", city = "", district = "";
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
